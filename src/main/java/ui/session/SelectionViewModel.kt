/*
 * Holds one selected SplitSecret for display and forwards dismissal to the callback, keeping no
 * state of its own.
 */
package ui.session

import androidx.lifecycle.ViewModel
import app.config3.SplitSecret

class SelectionViewModel(
    private val callback: Callback,
    val item: SplitSecret
): ViewModel() {
    fun dismiss() {
        callback.onDismiss()
    }

    interface Callback {
        fun onDismiss()
    }

    companion object {
        const val INDEX = 0
    }
}
