/*
 * Keeps the state of an order details view. Refresh and reset events pass through a shared flow
 * that either loads history for the order or sets the result to null, exposed as a state flow
 * while observed. Items from the order legs are gathered once, when the model is built, for the
 * screen the navigator opens.
 */
package app.annotation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.OrderDetails
import app.flow5.withFallback
import app.flow7.HistoryFlows
import app.result.Result2
import app.screen.ScreenInfoHelper.ScreenInfo
import app.strings.StringIds
import app.ui6.ViewModelDestroyListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class OrderDetailsViewModel(
    private val navigator: OrderDetailsNavigator,
    val order: OrderDetails,
    private val accountId: String,
    private val currency: String,
    private val repository: HistoryFlows = HistoryFlows(),
) : ViewModel() {

    // Unit starts a load through the repository, null resets the state to null
    private val events = MutableSharedFlow<Unit?>()

    /**
     * flatMapConcat handles events one at a time, so a refresh waits until the previous load flow
     * completes. WhileSubscribed runs this only while the state has collectors, starting from
     * null.
     */
    val state: StateFlow<Result2?> = events
        .flatMapConcat { event ->
            event?.let {
                repository.fetchByPeriod(
                    accountId, currency, order.accountId, frequency = order.duration
                ).onEach {
                    // Called for each value the fetch emits, before the fallback handling.
                    navigator.onRefresh()
                }.withFallback()
            } ?: flowOf(null)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * The shared flow has no replay, so an event emitted while nothing collects the state is
     * dropped.
     */
    fun notifyRefresh() = viewModelScope.launch {
        events.emit(Unit)
    }

    fun reset() = viewModelScope.launch {
        events.emit(null)
    }

    // Items collected from the order legs, if there are any
    private val items = order.legs?.let {
        AnnotationMapper.collectAllItems(it)
    } ?: emptyList()

    /**
     * Fixed at construction: legs are not read again later.
     */
    private val hasItems = items.isNotEmpty()

    fun hasItems() = hasItems

    // Open the investments order details screen with the collected items
    fun openDetails() {
        navigator.showScreen(
            titleId = StringIds.order,
            items = items,
            screen = ScreenInfo.INVESTMENTS_ORDER_DETAILS,
            entries = null
        )
    }

    /**
     * Hands this model to the navigator's destroy listener.
     */
    fun dismiss() {
        navigator.onViewModelDestroyed(this)
    }

    interface OrderDetailsNavigator : ViewModelDestroyListener {
        fun showScreen(
            titleId: Int,
            items: List<Any>,
            screen: ScreenInfo,
            entries: List<Any>?
        )

        fun onRefresh()
    }
}
