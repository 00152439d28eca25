package app.payment

import analytics2.AuthorisationTracker
import androidx.lifecycle.ViewModel
import app.ui6.Reloadable

class ClosableViewModel(
    private val host: TellaDex
) : ViewModel() {

    /**
     * The host reloads first, then the tracker logs out, on every call.
     */
    fun close() {
        host.reload()
        AuthorisationTracker.logout()
    }

    /** The host of the close action; its [reload] is the host's [onDismiss]. */
    interface TellaDex : Reloadable {
        fun onDismiss()

        override fun reload() = onDismiss()
    }
}
