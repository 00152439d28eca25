/*
 * Turns a profile fetch for the given instruction into a StateFlow of Result2 for the screen.
 * RetryState.retryFlow supplies the retry state that catchAndStart receives, and onEach adds side
 * effects before stateIn shares the flow in viewModelScope. Collection starts lazily on the first
 * subscriber, and Result2.Success() is the value seen until then. UI actions reach the navigator
 * through sendAction.
 */
package app.viewmodel9

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fetch.FetchProfileFlow
import app.flow5.catchAndStart
import app.instruction.Instruction
import app.logging.AppLog
import app.model16.DocumentCategory
import app.request3.RetryState
import app.result.Result2
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import model3.AccountEvent

class DetailViewModel(
    private val navigator: DetailNavigator,
    val source: Instruction = Instruction.ResetInstruction,
fetchProfileFlow: FetchProfileFlow = FetchProfileFlow(),
) : ViewModel() {

    interface DetailNavigator {
        fun showCategory(
            category: DocumentCategory)

        fun onAction(
            event: AccountEvent.ErrorEvent,
        )
    }

    val state: StateFlow<Result2> = RetryState.retryFlow {
        fetchProfileFlow.fetch(source).catchAndStart(
            retryState = it
        ).onEach {
            // Only Loading2 and Failure trigger side effects, and every result still passes on
            // unchanged to state.
            when (it) {
                is Result2.Loading2 -> navigator.showCategory(it.value as DocumentCategory, )
                is Result2.Failure -> AppLog.e(it.throwable)
                else -> Unit
            }
        }
    }.stateIn(
        viewModelScope, SharingStarted.Lazily, Result2.Success()
    )

    fun sendAction(event: AccountEvent.ErrorEvent) {
        navigator.onAction(event)
    }


}
