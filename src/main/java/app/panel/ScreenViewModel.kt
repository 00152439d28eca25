/*
 * ScreenViewModel runs a yes/no screen. emitTrue and emitFalse each track a click, then push a
 * flag into a shared flow. stateFlow turns each flag into a client.watchFlag lookup, wrapped in
 * retryIfFailed and logEvents, and hands every loaded record to the host. Errors are passed on to
 * the host as well.
 */
package app.panel

import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord
import app.data3.FlagRepository
import app.dialog5.RedirectUriBuilder
import app.flow5.logEvents
import app.flow5.onValue
import app.flow5.retryIfFailed
import app.navigation.Navigator2
import app.onboarding.SameAddressScreen
import app.screen.BaseScreen
import app.ui6.Subscriber
import app.strings.bk_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model3.AccountEvent

class ScreenViewModel(
    private val dependencies: ScreenDependencies,
    settings: CacheRecord.ActionUiState,
    private val client: FlagRepository = FlagRepository(),
    uriBuilder: RedirectUriBuilder,
) : BaseScreen(dependencies, uriBuilder) {
    val settings = settings

    interface ScreenDependencies : BaseScreen.BaseHost, Navigator2, Subscriber

    /**
     * With no replay or buffer, emit waits for the collector, and a flag emitted before stateFlow
     * is first collected is dropped.
     */
    private val events = MutableSharedFlow<Boolean>()

    private val labelText: String = bk_2.a(46178)

    // Every emitted flag starts a new lookup; each loaded record is handed to the host
    val stateFlow = events.flatMapConcat { fl ->
        logEvents(retryIfFailed(client.watchFlag(fl)))
            .onValue {
                // Because of flatMapConcat, a later flag's lookup starts only after the earlier
                // lookup's flow completes.
                host.onRecordLoaded(it)
            }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    override fun onInfoClick() {
        SameAddressScreen.trackInfoClick()
    }

    fun emitTrue(): Job {
        return viewModelScope.launch {
            // The click is tracked before the emit, so it is recorded even while the emit is
            // waiting.
            SameAddressScreen.trackYesClick()
            events.emit(true)
        }
    }

    fun emitFalse(): Job {
        return viewModelScope.launch {
            SameAddressScreen.trackNoClick()
            events.emit(false)
        }
    }

    /**
     * The host is the injected dependencies object, so record and error handling come from the
     * caller.
     */
    override val host: ScreenDependencies
        get() = dependencies


    override val label: String get() {
        return labelText
    }

    fun dispatch(error: AccountEvent.ErrorEvent) {
        host.handleErrorEvent(error)
    }
}
