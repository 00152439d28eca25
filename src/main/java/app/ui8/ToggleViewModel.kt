/*
 * Switches a flag on or off for a confirm screen through a repository watch and keeps the latest
 * result as state. enable() and disable() record a tracker event and emit true or false. uiState
 * maps each value to repository.watch(enabled), routing loading results to host navigation and
 * logging failures.
 */
package app.ui8

import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord
import app.consent.Screen
import app.dialog5.RedirectUriBuilder
import app.flow5.catchAndStart
import app.logging.AppLog
import app.onboarding.kyc.KycInitialDepositTracker
import app.query2.FlagFlows
import app.result.Result2
import app.strings.StringLookup
import app.ui6.Subscriber
import bj.BaseScreen
import gi.Navigator2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model3.AccountEvent

class ToggleViewModel(
    override val host: ToggleViewModel.Host,
    val args: CacheRecord.ActionUiState,
    redirectUriBuilder: RedirectUriBuilder,
    private val repository: FlagFlows = FlagFlows()
) : BaseScreen(host, redirectUriBuilder) {

    /**
     * Needs args.screen to be a Screen.Confirm, or construction throws a ClassCastException.
     */
    override val title = (args.screen as Screen.Confirm).helpPage

    /**
     * Carries the requested flag value; with no replay, values emitted before uiState has a
     * collector are dropped.
     */
    private val toggleRequests = MutableSharedFlow<Boolean>()

    /**
     * flatMapConcat runs one watch at a time, so a later toggle's watch starts only after the
     * earlier watch flow completes; null means no result yet.
     */
    val uiState: StateFlow<Result2?> = toggleRequests
        .flatMapConcat { enabled ->
            repository.watch(enabled)
                .catchAndStart()
                .onEach { result ->
                    when (result) {
                        is Result2.Failure -> AppLog.rootTree.e(result.throwable)
                        is Result2.Loading2 -> host.navigateTo(result.value)
                        is Result2.Success -> {}
                    }
                }
        }
        .stateIn(scope = viewModelScope, started = SharingStarted.Lazily, initialValue = null)

    override fun onStart() {
        KycInitialDepositTracker.onInfoClicked()
    }

    interface Host : BaseHost, Navigator2, Subscriber

    fun dispatch(action: AccountEvent.ErrorEvent) {
        host.onEvent(action)
    }

    fun disable() {
        // The tracker event is recorded even when the emitted false is later dropped for lack of a
        // collector.
        KycInitialDepositTracker.onNoClicked()
        viewModelScope.launch {
            toggleRequests.emit(false)
        }
    }

    fun enable() {
        KycInitialDepositTracker.onYesClicked()
        viewModelScope.launch {
            toggleRequests.emit(true)
        }
    }

    companion object {
        init {
            StringLookup.s(ToggleViewModel::class.java, 341)
        }
    }
}
