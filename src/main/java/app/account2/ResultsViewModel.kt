/*
 * Turns each collectEvents call into a fresh observation of the record source, with emissions
 * wrapped as results. Loading results carry a step state handed to the navigation callback;
 * failures are logged and successes ignored. Because observations are concatenated, a source flow
 * that never completes keeps every later event waiting. The state starts as null and is shared
 * lazily in viewModelScope.
 */
package app.account2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow15.RecordFlowSource
import app.flow5.asResult
import app.logging.AppLog
import app.result.Result2
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.questionnaire.StepState

class ResultsViewModel(
    private val navigation: ResultsNavigation,
    private val source: RecordFlowSource,
) : ViewModel() {
    private val eventFlow = MutableSharedFlow<Unit>()

    // Each event starts a new observation of the source; observations run one after another.
    @OptIn(ExperimentalCoroutinesApi::class)
    val state =
        eventFlow
            .map {
                source
                    .observeRecords()
                    .asResult()
                    .onEach { result ->
                        when (result) {
                            is Result2.Loading2 -> {
                                // The cast throws if a loading value is not a StepState.
                                navigation.showStep(result.value as StepState)
                            }
                            is Result2.Failure -> {
                                AppLog.rootTree.e(result.throwable)
                            }
                            is Result2.Success -> Unit
                        }
                    }
            }
            .flattenConcat()
            .stateIn(viewModelScope, SharingStarted.Lazily, null)

    fun close() {
        navigation.onClose()
    }

    /**
     * With SharingStarted.Lazily nothing subscribes to eventFlow until state is first collected,
     * and the flow has no replay, so events emitted before that reach no subscriber and are
     * dropped.
     */
    fun collectEvents() = viewModelScope.launch {
        eventFlow.emit(Unit)
    }

    @JvmDefaultWithoutCompatibility
    interface ResultsNavigation {
        fun showStep(stepState: StepState)

        fun onClose()
    }
}
