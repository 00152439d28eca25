/*
 * Handles the two buttons of an info screen by asking the host to navigate and then sending an
 * analytics click event.
 */
package app.summary.flow

import analytics.screens.QuickApplyTracker
import androidx.lifecycle.ViewModel
import app.strings.StringDecoder
import bj.BaseScreen

class InfoViewModel(
    private val host: InfoHost
) : ViewModel() {

    fun onNextClicked() {
        host.navigateNext()
        QuickApplyTracker.trackCloseClick()
    }

    fun onInfoClicked() {
        // Passing null gives the host no URI to open. What appears then depends on the host's
        // navigateTo.
        host.navigateTo(null)
        QuickApplyTracker.trackInfoClick()
    }

    interface InfoHost : BaseScreen.BaseHost {
        fun navigateNext()
    }

    companion object {
        @JvmField
        val INIT_MARKER = 0

        // Registers this class with the string decoder.
        init {
            StringDecoder.register(InfoViewModel::class.java, 629)
        }
    }
}
