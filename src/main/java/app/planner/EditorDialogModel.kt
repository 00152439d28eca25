package app.planner

import androidx.lifecycle.ViewModel
import app.fixedterm.tracking.EmailConfirmationTracker
import app.screen.BaseScreen
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener

/**
 * Screen model for a yes/no dialog.
 *
 * @param editor the host that receives the dialog's callbacks
 * @param enabled flag exposed to the view
 * @param label text exposed to the view
 * @param hint text exposed to the view
 */
internal class EditorDialogModel(
    private val editor: EditorDialogModel.Host,
    val enabled: Boolean,
    val label: String,
    val hint: String,
) : ViewModel() {

    /** The UI host this model drives. */
    interface Host : BaseScreen.BaseHost, ViewModelAttachListener, ViewModelDestroyListener {
        fun onConfirm()
    }

    /**
     * Logs the user's choice and, when it is positive, tells the host to confirm.
     *
     * @param active the user's choice
     */
    fun setActive(active: Boolean) {
        // Only a positive choice reaches the host. A negative one is only tracked.
        when (active) {
            true -> {
                // Tracking happens before onConfirm, so the event is logged even if the host's
                // callback throws.
                EmailConfirmationTracker.trackConfirmNo()
                editor.onConfirm()
            }
            false -> EmailConfirmationTracker.trackCancelNo()
        }
    }

    /**
     * Notifies the host that the dialog has been attached.
     */
    fun close() {
        // This sends the attach callback rather than a destroy callback, with this model as the
        // argument.
        editor.onAttach(this)
    }

    /**
     * Opens the host's info screen (a null link is the service screen).
     */
    fun clearValue() {
        editor.openUri(null)
    }

    /** Registers this class with [StringLookup]. */
    companion object {
        init {
            // Runs once, on first use of the class, so its strings are registered before any
            // instance looks them up.
            StringLookup.register(EditorDialogModel::class.java, 548)
        }
    }
}
