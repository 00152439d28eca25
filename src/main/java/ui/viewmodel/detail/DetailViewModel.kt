/*
 * Turns the item's name flow into a retrying, logged state. Each name becomes Unit, and on each
 * value the navigator closes the detail. onReset restarts the shared holder. The StateFlow is null
 * until first subscribed, and it stops its upstream when no one is subscribed.
 */
package ui.viewmodel.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow5.logEvents
import app.flow5.onValue
import app.flow5.retryWithState
import app.flows.ItemNameSource
import app.request3.RetryState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class DetailViewModel(
    val title: String,
    private val enabled: Boolean,
    private val navigator: DetailNavigator,
    private val repository: ItemNameSource = ItemNameSource()
) : ViewModel() {

    /**
     * The same holder goes to both retrying and retryWithState, and onReset restarts it; it starts
     * as IDLE.
     */
    private val stateHolder = RetryState(RetryState.Status.IDLE)

    val state = RetryState.retrying(stateHolder) {
        DetailStateFlow(repository.nameFlow())
            .retryWithState(retryState = stateHolder)
            .logEvents()
            .onValue {
                navigator.closeDetail()
            }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    val isEnabled: Boolean
        get() = enabled

    fun onEdit() {
        navigator.openEditor()
    }

    fun onReset() {
        stateHolder.restart()
    }

    interface DetailNavigator {
        fun openEditor()
        fun closeDetail()
    }

    // Emits Unit for every name the wrapped flow produces.
    private class DetailStateFlow(private val flow: Flow<String>) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            flow.collect(DetailStateFlowCollector(collector))
        }

        private class DetailStateFlowCollector(private val collector: FlowCollector<Unit>) : FlowCollector<String> {

            /**
             * The name itself is dropped; only the fact that one arrived moves downstream.
             */
            override suspend fun emit(value: String) {
                collector.emit(Unit)
            }

        }
    }

}
