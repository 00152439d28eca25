/*
 * A confirm step whose two actions lead different ways. confirm() notifies the shared requirements
 * screen instance and then tells the navigator to destroy this view model. navigateToNext()
 * instead asks the navigator to attach it. registration() returns the Registration passed in.
 */
package app.account7

import androidx.lifecycle.ViewModel
import app.approval.Registration
import app.approval.ViewState
import app.strings.StringLookup
import app.ui6.ViewModelAttachListener
import app.ui6.ViewModelDestroyListener
import galdetor.terms.GaldeTorRequirementsScreen

class ConfirmViewModel(
        private val navigator: Navigator2,
        private val settings: Registration,
        private val viewState: ViewState
) : ViewModel() {

    fun confirm() {
        GaldeTorRequirementsScreen.instance.onConfirm()
        navigator.onViewModelDestroyed(this)
    }

    fun registration(): Registration {
        return settings
    }

    fun navigateToNext() {
        navigator.onAttach(this)
    }

    companion object {
        init {
            StringLookup.register(ConfirmViewModel::class.java, 513)
        }
    }

    interface Navigator2 : ViewModelAttachListener, ViewModelDestroyListener
}
