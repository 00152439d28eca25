/*
 * Forwards confirm to the router's onReady and cancel to its onDone, each after one
 * CrossChannelTracker call, while holding an Application2 model for readers of this ViewModel.
 */
package app.auth6

import androidx.lifecycle.ViewModel
import app.account3.Application2
import app.strings.StringLookup
import tracking.CrossChannelTracker

class DetailViewModel(
    private val router: StatusCallback,
    val model: Application2,
    private val tracker: CrossChannelTracker = CrossChannelTracker.instance,
) : ViewModel() {
    fun confirm() {
        tracker.trackCancel()
        router.onReady()
    }

    fun cancel() {
        tracker.trackConfirm()
        router.onDone()
    }

    companion object {
        /**
         * Runs once, when the companion object is first initialized.
         */
        init {
            StringLookup.register(DetailViewModel::class.java, 575)
        }
    }
}
