/*
 * Relays summary-screen button clicks to its host and records an analytics event after each one.
 */
package app.summary.flow

import analytics.screens.QuickApplyStartTracker
import androidx.lifecycle.ViewModel
import app.strings.StringDecoder
import app.ui6.ViewModelDestroyListener

class SummaryViewModel(
    private val host: SummaryHost
) : ViewModel() {

    fun onNextClicked() {
        host.showNext()
        QuickApplyStartTracker.trackAccessCodeClicked()
    }

    fun onInfoClicked() {
        host.showInfo()
        QuickApplyStartTracker.trackChooseAccountClicked()
    }

    fun startFlow() {
        // Hands this view model to the host's destroy listener. Nothing else happens here.
        host.onViewModelDestroyed(this)
    }

    interface SummaryHost : ViewModelDestroyListener {
        fun showInfo()
        fun showNext()
    }

    companion object {
        @JvmField
        val INIT_MARKER = 0

        // Registers this class with the string decoder.
        init {
            StringDecoder.register(SummaryViewModel::class.java, 631)
        }
    }
}
