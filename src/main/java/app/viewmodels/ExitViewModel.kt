/*
 * Forwards an exit request to the host's cancel callback, then records a discover click on the
 * success screen, in that order.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import app.onboarding.SuccessScreen
import app.strings.StringDecoder

class ExitViewModel(private val navigator: ExitHandler) : ViewModel() {
    interface ExitHandler {
        fun onCancel()
    }

    companion object {
        const val MARKER: Int = 0

        init {
            StringDecoder.registerClass(ExitViewModel::class.java, 622)
        }
    }

    fun exit() {
        navigator.onCancel()
        SuccessScreen.trackDiscoverClick()
    }
}
