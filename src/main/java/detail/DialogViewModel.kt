/*
 * Runs DialogChecker's check once the state is collected and logs any Result2.Failure. The results
 * are exposed as a StateFlow that starts lazily in viewModelScope and holds Result2.Success()
 * before the first emission.
 */
package detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checker.DialogChecker
import app.flow5.catchAndStart
import app.logging.Logging
import app.tracking3.FullBindingResultTracker
import app.ui6.ViewModelAttachListener
import app.result.Result2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class DialogViewModel(
    private val parent: DialogView,
    checker: DialogChecker = DialogChecker(),
) : ViewModel() {
    interface DialogView: ViewModelAttachListener
    val state: StateFlow<Result2> = checker.check()
        .catchAndStart()
        .onEach {
            if(it is Result2.Failure){
                Logging.e(it.throwable)
            }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            Result2.Success()
        )

    /**
     * Hands this view model to the host through onAttach, then records the continue click with
     * FullBindingResultTracker.
     */
    fun close(){
        parent.onAttach(this)
        FullBindingResultTracker.trackContinueClick()

    }
}
