/*
 * Keeps the current account step and exposes, as a state flow, the latest result of observing that
 * step's filtered records. Each selectAccount call replaces selectedAccount with the result of
 * select and then emits it with the selected flag onto a shared event flow. SelectionFlow maps
 * every event to a retrying record flow whose Loading2 results go to the listener and whose
 * failures are logged. flattenConcat and stateIn merge those inner flows into state, which starts
 * as null and begins collecting only when it is first collected.
 */
package app.account2

import app.questionnaire.ResponseState as AccountItem
import app.questionnaire.StepState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow15.FilteredRecordFlowSource
import app.flow5.retryOnError
import app.logging.Logging.AppLog
import app.result.Result2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

abstract class AccountViewModel(
    account: StepState,
    source: FilteredRecordFlowSource,
    listener: SelectionListener
) : ViewModel() {

    interface SelectionListener {
        fun onNodeLoaded(
            selected: Boolean,
            account: AccountItem
        )
    }

    var selectedAccount = account
        private set

    /**
     * Has no replay or buffer, so emit suspends until the state collector takes the event, and an
     * event emitted while nothing collects is dropped.
     */
    private val events = MutableSharedFlow<Pair<StepState, Boolean>>()

    // Turns each selection event into the filtered record flow of the selected account.
    private inner class SelectionFlow(
        private val upstream: Flow<Pair<StepState, Boolean>>,
        private val source: FilteredRecordFlowSource,
        private val listener: SelectionListener
    ) : Flow<Flow<Result2>> {

        // For each event, builds a cold record flow for that event's step; nothing is observed
        // until flattenConcat collects it.
        private inner class SelectionCollector(
            private val collector: FlowCollector<Flow<Result2>>,
            private val source: FilteredRecordFlowSource,
            private val listener: SelectionListener
        ) : FlowCollector<Pair<StepState, Boolean>> {
            override suspend fun emit(value: Pair<StepState, Boolean>) {
                val selectable = source
                    .observeFiltered(value.first)
                    .retryOnError()
                    .onEach {
                        // Side effects run only while the inner flow is collected: Loading2 values
                        // reach the listener, cast to AccountItem and paired with the event's
                        // selected flag, and every result, failures included, still flows on.
                        when (it) {
                            is Result2.Failure -> AppLog.e(it.throwable)
                            is Result2.Loading2 -> listener.onNodeLoaded(value.second, it.value as AccountItem)
                            else -> Unit
                        }
                    }
                collector.emit(selectable)
            }
        }

        override suspend fun collect(collector: FlowCollector<Flow<Result2>>) {
            // Each collect call wraps its own downstream collector, so separate collections share
            // no collector state.
            upstream.collect(SelectionCollector(collector, source, listener))
        }
    }

    fun selectAccount(
        selected: Boolean,
        key : String?
    ):Job = viewModelScope.launch {
        // The new step replaces selectedAccount before the emit, so the emitted pair always
        // carries the updated step.
        selectedAccount = selectedAccount.select(key)

        events.emit(selectedAccount to selected)
    }

    /** Answers the current item [questionId] with [answerId] (null for a text); not a back press. */
    fun selectAccount(questionId: String, answerId: String?): Job = selectAccount(false, answerId)

    /**
     * flattenConcat collects inner flows one at a time, so a later selection's records start only
     * after the earlier inner flow completes; Lazily keeps collecting until viewModelScope is
     * cancelled.
     */
    val state = SelectionFlow(events, source, listener)
        .flattenConcat()
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            null
        )
}
