/*
 * Holds the screen state for changing a booking's blocked flag and saves the chosen value. UiState
 * is seeded from the Booking and segment. setBlocked only edits state. load sends whatever blocked
 * value setBlocked last left in state to FlagUpdater, copies each emitted result into state, and
 * tells LoadActions once the save succeeds.
 */
package app.blocking3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account6.CustomerSegment
import app.billing.AccessRule
import app.billing.Booking
import Db.FlagUpdater
import app.flow5.asResult
import app.logging.AppLog
import app.result.Result2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

internal class LoadViewModel(
    private val actions: LoadActions,
    private val session: Booking,
    segment: CustomerSegment,
    private val settings: FlagUpdater = FlagUpdater(),
) : ViewModel() {

    private val mutableState = MutableStateFlow(UiState(session = session, mode = segment))
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    fun load() {
        // Read once before the flow starts, so onBlockedChanged reports the value that was sent
        // even if setBlocked runs while the save is in flight.
        val blocked = state.value.button.blocked
        // Each call starts a new collection in viewModelScope; collections from earlier calls are
        // not cancelled.
        settings
            .updateFlag(state.value.session.uuid, blocked)
            .asResult()
            .onEach { result ->
                mutableState.update { it.copy(result = result) }
                // Only Success notifies actions; Failure is logged and Loading2 is just stored in
                // state.
                when (result) {
                    is Result2.Success -> actions.onBlockedChanged(blocked)
                    is Result2.Failure -> AppLog.e(result.throwable)
                    is Result2.Loading2 -> Unit
                }
            }
            .launchIn(viewModelScope)
    }

    fun setBlocked(blocked: Boolean) {
        mutableState.update {
            // loading ends up true only when the choice differs from the stored level. For
            // example, a BLOCKED owner with blocked=false gives loading=true, and a null owner
            // counts as not blocked.
            val blockedToggle = it.session.owner?.level == AccessRule.AccessLevel.BLOCKED
            it.copy(
                button = it.button.copy(blocked = blocked),
                loading = blocked != blockedToggle,
            )
        }
    }

    fun dismiss() {
        actions.onDismiss()
    }


    internal interface LoadActions {
        fun onBlockedChanged(blocked: Boolean)

        fun onDismiss()
    }
}
