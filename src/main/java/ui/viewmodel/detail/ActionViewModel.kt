/*
 * Forwards each fireAction call to the ActionListener given at construction.
 */
package ui.viewmodel.detail

import androidx.lifecycle.ViewModel

class ActionViewModel(
    private val listener: ActionListener
) : ViewModel() {

    fun fireAction() {
        listener.onAction()
    }

    fun interface ActionListener {
        fun onAction()
    }

}
