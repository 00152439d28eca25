/*
 * Loads a detail for one fixed page result whenever the screen asks, and exposes the latest load
 * result as a state flow. startListening emits into a shared flow, and state turns each emission
 * into a fresh fetch. Loading values go to the actions host and failures go to the log. Because
 * state starts lazily, an emission made before anything collects it is lost. finish and close hand
 * navigation and teardown to the same host.
 */
package app.viewmodel10

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord.ActionUiState
import app.data3.DetailRepository
import model3.AccountEvent.ErrorEvent
import flows.catchAndStart
import app.items.ItemBinding
import app.ui6.Subscriber
import app.ui6.ViewModelDestroyListener
import app.logging.AppLog
import app.model6.PageResult
import navigation.Navigator
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.result.Result2 as LoadResult
import screen.BaseScreen
import app.strings.StringLookup
import app.onboarding.taxinfo.SummaryTracker

class EventViewModel(
    private val actions: EventActions,
    val repository: ActionUiState,
    val source: ItemBinding,
    pageResult: PageResult,
    detailRepository: DetailRepository = DetailRepository(),
) : ViewModel() {

    /**
     * This flow has no replay and no extra buffer, so an emit with no collector is dropped rather
     * than queued.
     */
    private val events = MutableSharedFlow<Unit>()

    /**
     * flatMapConcat collects each emission's fetch to completion before starting the next, so
     * repeated requests run one after another.
     */
    val state = events.flatMapConcat {
        detailRepository.fetchDetail(pageResult).catchAndStart().onEach { result ->
            when (result) {
                is LoadResult.Loading2 -> run {
                    // Only Loading2 hands its value to the host; Success is left to reach
                    // observers through state alone.
                    actions.onRecordLoaded(result.value)
                }
                is LoadResult.Failure -> run {
                    AppLog.rootTree.logEvent(result.throwable)
                }
                is LoadResult.Success -> run {}
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = null,
    )

    fun startListening() {
        SummaryTracker.trackContinueClicked()
        // The launch is needed because emit suspends while a collector takes the value.
        viewModelScope.launch {
            events.emit(Unit)
        }
    }

    fun handle(event: ErrorEvent) {
        actions.logEvent(event)
    }

    fun finish() {
        actions.navigate(null)
        SummaryTracker.trackInfoClicked()
    }

    fun close() = actions.onViewModelDestroyed(this)

    interface EventActions : BaseScreen.BaseHost, ViewModelDestroyListener, Navigator, Subscriber

    companion object {
        init {
            StringLookup.register(EventViewModel::class.java, 610)
        }
    }
}
