/*
 * Holds a listener and forwards each dismiss call to its onDismiss, adding no logic.
 */
package app.viewmodel3

import androidx.lifecycle.ViewModel

class DismissViewModel(
    private val dismissListener: DismissListener
) : ViewModel() {

    interface DismissListener {
        fun onDismiss()
    }

    fun dismiss() {
        dismissListener.onDismiss()
    }
}
