/*
 * Forwards a dismiss to its listener's reload and keeps no state.
 */
package app.request

import androidx.lifecycle.ViewModel
import app.ui6.Reloadable

class DismissViewModel(
    private val listener: DismissListener,
) : ViewModel() {

    fun dismiss() {
        listener.reload()
    }

    interface DismissListener : Reloadable
}
