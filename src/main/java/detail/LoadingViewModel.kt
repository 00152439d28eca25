/*
 * Backs an e-mail form step. state mirrors the source's enabled flag, and load sends the first
 * card's value together with bindingId to the checker once the second card is ready. The collected
 * results set a loading flag that is exposed read-only through loadingState. A Loading2 result
 * hands this view model to the parent and tracks the continue click.
 */
package detail

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.BaseScreen
import app.checker.LoadingChecker
import app.config3.AccountInfo
import app.flow5.catchAndStart
import app.form4.isReady
import app.tracking3.PaperEmailTracker
import app.ui6.ViewModelAttachListener
import app.result.Result2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import state2.DualFlowModel

class LoadingViewModel(
    private val repository: AccountInfo,
    private val parent: LoadingView,
    val bindingId: String,
    val source  : DualFlowModel,
    private val checker: LoadingChecker = LoadingChecker()
) : ViewModel() {

    interface LoadingView : BaseScreen.BaseHost, ViewModelAttachListener

    /**
     * Upstream is collected only while something subscribes, and the value reads false before the
     * first emission.
     */
    val state =  source.observeEnabled().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        false
    )
    /** The same as [state]: whether both e-mail fields are filled in, as the form screen reads it. */
    val emailTextFilled get() = state

    private val loading = mutableStateOf(false)

    val loadingState: State<Boolean>
        get() = loading

    fun load(){
        // Nothing is launched while the second card is not ready. The first card's current value
        // must be non-null here.
        if(isReady(source.secondCard)) {
            viewModelScope.launch {
                checker.check(repository, source.firstCard.currentValue()!!, bindingId).catchAndStart()
                    .collect {
                        when (it) {
                            is Result2.Loading2 -> {
                                // Only Success sets the flag to true; Loading2 and every other
                                // result clear it.
                                loading.value = false
                                parent.onAttach(this@LoadingViewModel)
                                PaperEmailTracker.trackContinueClick()
                            }

                            is Result2.Success -> loading.value = true
                            else -> loading.value = false
                        }

                    }
            }
        }
    }

    fun onClose(){

        parent.navigate(null)
        PaperEmailTracker.trackInfoClick()
    }

}
