package app.navigation13

import android.app.Activity
import android.view.Window
import app.config.SettingsFactory
import app.ui5.SecureWindowHelper

object WindowStyleUtils {

    /**
     * Defaults to the activity's window; pass another window, such as a dialog's, to give it the
     * same secure setting.
     */
    fun applyWindowStyle(activity: Activity, window: Window = activity.window) {
        val appSettings = SettingsFactory.createSettings(activity)
        SecureWindowHelper(appSettings.isSecure()).applySecureFlag(window)
    }

    /**
     * The same secure setting for a window that has no activity at hand, such as a composable
     * dialog's; the settings are read through the window's own context.
     */
    fun applyWindowStyle(window: Window) {
        val appSettings = SettingsFactory.createSettings(window.context)
        SecureWindowHelper(appSettings.isSecure()).applySecureFlag(window)
    }
}
