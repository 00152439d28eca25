/*
 * Closes a screen by reloading its host and then logging the user out through the tracker.
 */
package app.payment

import analytics2.AuthorisationTracker
import androidx.lifecycle.ViewModel
import app.ui6.Reloadable

class ClosableViewModel(
    private val host: TellaDex
) : ViewModel() {

    fun close() {
        host.reload()
        AuthorisationTracker.logout()
    }

    interface TellaDex : Reloadable
}
