/*
 * Handles closing the Emandate dialog: dismiss asks the supplied callbacks to reload, then records
 * the login tracking event.
 */
package app.auth

import androidx.lifecycle.ViewModel
import app.tracing.SuccessScreenTracker
import app.ui6.Reloadable

internal class EmandateDialogViewModel(
    private val callbacks: DialogCallbacks,
    val isEnabled: Boolean,
) : ViewModel() {

    fun dismiss() {
        callbacks.reload()
        SuccessScreenTracker.trackToLogin()
    }

    interface DialogCallbacks : Reloadable
}
