package app.ui5

import android.view.Window
import android.view.WindowManager

class SecureWindowHelper(private val isReleaseBuild: Boolean) {
    /**
     * Only release builds get FLAG_SECURE; other builds leave the window unchanged.
     */
    fun applySecureFlag(window: Window) {
        // restrict screenshots
        // restrict screen recording
        // cannot screenshot in RecentApps
        if (isReleaseBuild){
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
