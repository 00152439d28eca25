/*
 * Re-fetches all data for a prompt screen whenever a refresh is requested and holds the latest
 * result as state. refresh() records a tracker event and emits a signal. uiState maps each signal
 * to fetchAll(), sends loading results to host navigation and logs failures.
 */
package app.ui8

import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord
import app.consent.Screen
import app.dialog5.RedirectUriBuilder
import app.flow5.catchAndStart
import app.logging.AppLog
import app.onboarding.kyc.KycIntroductionTracker
import app.query2.AllFlows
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

class RefreshViewModel2(
    override val host: RefreshViewModel2.Host,
    val args: CacheRecord.ActionUiState,
    redirectUriBuilder: RedirectUriBuilder,
    private val repository: AllFlows = AllFlows()
) : BaseScreen(host, redirectUriBuilder) {

    /**
     * Construction throws a ClassCastException unless args.screen is a Screen.Prompt.
     */
    override val title = (args.screen as Screen.Prompt).helpPage

    private val refreshRequests = MutableSharedFlow<Unit>()

    /**
     * Each fetch finishes before the next queued signal starts another. Collection begins at the
     * first subscriber, and uiState stays null until a fetch emits.
     */
    val uiState: StateFlow<Result2?> = refreshRequests
        .flatMapConcat {
            repository.fetchAll()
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
        KycIntroductionTracker.onInfoClicked()
    }

    fun refresh() {
        KycIntroductionTracker.onContinueClicked()
        // The tracker event and the emit happen on every call. Because the shared flow keeps no
        // replay, a signal sent while nothing collects uiState is dropped.
        viewModelScope.launch {
            refreshRequests.emit(Unit)
        }
    }

    interface Host : BaseHost, Navigator2, Subscriber

    fun dispatch(action: AccountEvent.ErrorEvent) {
        host.onEvent(action)
    }

    companion object {
        init {
            StringLookup.s(RefreshViewModel2::class.java, 340)
        }
    }
}
