/*
 * Holds a captured selfie image for its screen host and forwards the user's actions to
 * SelfieResultScreen's shared instance. Confirming attaches this page to the screen and then
 * confirms the scan. Redoing notifies onCaptured and then restarts the scan. Releasing shows the
 * info view.
 */
package identification.selfiescan

import androidx.compose.ui.graphics.ImageBitmap
import app.base.BaseScreen
import app.dialog5.RedirectUriBuilder
import app.scan.screen.SelfieResultScreen
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener

class SelfieScanPage(
    override val screen: SelfieScanScreen,
    val image: ImageBitmap,
    redirectUriBuilder: RedirectUriBuilder
) : BaseScreen(screen, redirectUriBuilder) {

    override val title: String = StringLookup.lookup(16608)

    fun confirmCapture() {
        // The screen is attached before the scan is confirmed.
        screen.onAttach(this)
        SelfieResultScreen.instance.confirmScan()
    }

    fun finishCapture() {
        screen.onCaptured()
        SelfieResultScreen.instance.redoScan()
    }

    /**
     * A capture click redoes the scan through finishCapture.
     */
    fun onCaptureClicked() {
        finishCapture()
    }

    override fun release() {
        SelfieResultScreen.instance.showInfo()
    }

    interface SelfieScanScreen : BaseScreen.BaseHost, ViewModelAttachListener {
        fun onCaptured()
    }

    companion object {
        /**
         * The companion initializer runs when the class is first initialized, which happens before
         * any instance is built, so registration precedes the title lookup.
         */
        init {
            StringLookup.register(SelfieScanPage::class.java, 541)
        }
    }
}
