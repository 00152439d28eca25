package app.planner

import androidx.lifecycle.ViewModel
import app.fixedterm.tracking.SuccessScreenTracker
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener

/**
 * Screen model for a dialog with a single "continue" action.
 *
 * @param host the listener that receives the attach callback when the user continues
 * @param enabled flag exposed to the view
 */
internal class ConfirmDialogModel(
    private val host: ConfirmDialogModel.Host,
    val enabled: Boolean,
) : ViewModel() {

    /** ConfirmDialogModel's host interface. */
    interface Host : ViewModelAttachListener

    /**
     * Logs the user's "continue" tap and notifies the host.
     */
    fun confirm() {
        // The event is tracked first, so it is logged even if the host's onAttach throws.
        SuccessScreenTracker.trackContinue()
        host.onAttach(this)
    }

    /** Registers this class with [StringLookup]. */
    companion object {
        init {
            // Runs once, on first use of the class.
            StringLookup.register(ConfirmDialogModel::class.java, 143)
        }
    }
}
