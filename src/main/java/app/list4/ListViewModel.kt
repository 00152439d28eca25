/*
 * Keeps the screen state for one booking detail, exposes it as a read-only StateFlow, and forwards
 * UI actions to a ListActions presenter. The first state is built straight from the constructor's
 * detail. refresh then collects the repository's device stream for that booking's uuid and updates
 * the loading flag, the error, the detail and the item sections as each result arrives.
 * consumeRefreshRequest starts a refresh only when a flag is present in the saved state, and
 * removes the flag as it reads it.
 */
package app.list4

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.Booking
import app.billing.BookingDetail
import Db.DeviceDataSource
import app.flow5.catchAndStart
import app.helpers.CardStateMapper
import app.logging.AppLog
import app.result.Result2
import app.strings.StringLookup
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class ListViewModel(
    private val presenter: ListActions,
    detail: BookingDetail,
    private val savedState: SavedStateHandle?,
    private val repository: DeviceDataSource = DeviceDataSource()
) : ViewModel() {

    /**
     * Seeded with the constructor detail and its sections, so uiState has a value before any
     * refresh runs.
     */
    private val stateFlow =
        MutableStateFlow(
            ListState(detail, buildSections(detail.booking))
        )

    val uiState: StateFlow<ListState> =
        stateFlow.asStateFlow()

    /**
     * Captured once from the constructor detail, so details delivered by refresh never change
     * which uuid is observed.
     */
    private val sessionId = detail.booking.uuid

    /**
     * Null until the first refresh; kept so the next refresh can cancel the running collector.
     */
    private var refreshJob: Job? = null

    fun consumeRefreshRequest() {
        // remove returns the stored value and deletes the key, so a stored flag triggers at most
        // one refresh; a null handle or a missing key gives false.
        val refresh = savedState?.remove<Boolean>(StringLookup.get(15927)) ?: false
        if (refresh) {
            refresh()
        }
    }

    /**
     * Each UiState case maps to one presenter call, and none of them touches stateFlow.
     */
    fun handleAction(action: UiState) {
        when (action) {
            UiState.Idle -> presenter.reset()
            is UiState.ContentReady -> presenter.openDetail()
            is UiState.Refreshing -> presenter.retry()
            is UiState.Selected -> presenter.select()
            is UiState.Visible -> presenter.setVisible()
            is UiState.Busy -> presenter.setLoading()
            UiState.Empty -> presenter.showEmpty()
            UiState.Closed -> presenter.close()
        }
    }

    /**
     * Every call cancels the previous collector and starts a new one in viewModelScope.
     */
    fun refresh() {
        // Cancelling first stops the earlier collection from feeding stateFlow alongside the new
        // one.
        refreshJob?.cancel()
        refreshJob = repository.observeDevices(sessionId)
            .catchAndStart()
            .onEach { result ->
                when (result) {
                    is Result2.Failure -> {
                        // A failure clears loading and keeps the throwable in the state before it
                        // is logged.
                        stateFlow.update { state ->
                            state.copy(
                                loading = false,
                                error = result.throwable
                            )
                        }
                        AppLog.Logger2.e(result.throwable)
                    }

                    is Result2.Success -> {
                        // Sets loading and clears any earlier error; the result's payload is not
                        // read here.
                        stateFlow.update { state ->
                            state.copy(
                                loading = true,
                                error = null
                            )
                        }
                    }

                    is Result2.Loading2 -> {
                        // The presenter is told about the new detail first; the state then takes
                        // that detail, rebuilds its sections from the new booking and clears
                        // loading.
                        presenter.selectItem(result.value as BookingDetail)

                        stateFlow.update { state ->
                            state.copy(
                                state = result.value,
                                items = buildSections(result.value.booking),
                                loading = false
                            )
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Drops mapper results that are null for this booking, e.g. nonNullOf(a, null, c) gives [a,
     * c].
     */
    private fun nonNullOf(vararg states: UiState?): List<UiState> = states.filterNotNull()

    fun dismiss() {
        presenter.onDismiss()
    }

    /**
     * Builds four groups in fixed order and keeps the mapper order inside each; if toCardPinInfo
     * returns null, the last group is empty and the result has three lists.
     */
    private fun buildSections(booking: Booking): List<List<UiState>> {
        val sections = listOf(
            nonNullOf(CardStateMapper.fisActiveState(booking)),
            nonNullOf(
                CardStateMapper.toCardInfo(booking),
                CardStateMapper.toCardBlock(booking),
                CardStateMapper.fisInactiveState(booking)
            ),
            nonNullOf(
                CardStateMapper.toCardLimits(booking),
                CardStateMapper.toCardActions(booking),
                CardStateMapper.toCardDetails(booking)
            ),
            nonNullOf(
                CardStateMapper.toCardPinInfo(booking)
            )
        )
        // убираем пустые группы
        return sections.filter { it.isNotEmpty() }
    }

    /**
     * Callbacks the view model invokes from handleAction, refresh and dismiss.
     */
    interface ListActions {
        fun select()
        fun retry()
        fun setVisible()
        fun selectItem(detail: BookingDetail)
        fun onDismiss()
        fun close()
        fun reset()
        fun showEmpty()
        fun openDetail()
        fun setLoading()
    }
}
