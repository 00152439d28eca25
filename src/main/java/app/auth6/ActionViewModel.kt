/*
 * Forwards confirm to the StatusCallback's onReady and cancel to its onDone, each after one
 * CrossChannelTracker call.
 */
package app.auth6

import androidx.lifecycle.ViewModel
import app.strings.StringLookup
import tracking.CrossChannelTracker

class ActionViewModel(
    private val router: StatusCallback,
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
            StringLookup.register(ActionViewModel::class.java, 500)
        }
    }
}
