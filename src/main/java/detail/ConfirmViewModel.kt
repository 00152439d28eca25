/*
 * Maps the confirm and cancel actions to navigator calls, each followed by its own
 * FullBindingTracker event, and registers a numeric id for the class with StringLookup when the
 * companion is initialised.
 */
package detail

import androidx.lifecycle.ViewModel
import screens.BaseScreen
import app.strings.StringLookup
import app.tracking3.FullBindingTracker
import app.ui6.ViewModelAttachListener

class ConfirmViewModel(
    private val navigator: ConfirmNavigator,
    val itemId: String,
) : ViewModel() {
    fun onConfirm() {
        navigator.onAttach(this)
        FullBindingTracker.trackContinueClick()
    }

    fun onCancel() {
        navigator.navigate(null)
        FullBindingTracker.trackInfoClick()
    }

    interface ConfirmNavigator :
        BaseScreen.BaseHost,
        ViewModelAttachListener

    companion object {
        init {
            StringLookup.register(ConfirmViewModel::class.java, 470)
        }
    }
}
