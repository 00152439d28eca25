package app.panel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data3.SessionClient
import app.finance.IntPair
import app.flow5.catchErrors
import app.logging.AppLog
import app.model5.Outcome
import app.onboarding.IntroductionScreens
import app.result.Result2
import screen.BaseScreen
import navigation.Navigator2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * A [ViewModel] that collects results from [client] whenever [emitRefresh] is called.
 *
 * @property actions Action sink for save and navigation.
 * @param client Client that supplies the session flow.
 */
class SessionViewModel(
    private val actions: SessionActions,
    val preferences: Outcome,
    val dataSource: IntPair?,
    private val client: SessionClient = SessionClient(),
) : ViewModel() {

    /**
     * No replay and no buffer: an emit made before uiState has a collector is dropped, and later
     * emits wait until the running fetch finishes.
     */
    private val events = MutableSharedFlow<Unit>()

    /** Results of the latest refresh; `null` until the first one arrives. */
    val uiState = events
        .flatMapConcat {
            // Side effects run once per result, however many observers read uiState, because
            // stateIn shares this upstream.
            client.flow().catchErrors().onEach { result ->
                when (result) {
                    is Result2.Loading2 -> actions.saveSession(result.value)
                    is Result2.Failure -> AppLog.logError(result.throwable, null)
                    is Result2.Success -> Unit
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    /** Triggers a new fetch. */
    fun emitRefresh() = viewModelScope.launch {
        IntroductionScreens.trackContinueClick()
        // Tracking runs before the emit, so a click counts even if the event is dropped.
        events.emit(Unit)
    }

    /** Clears any stored session. */
    fun clearSession() {
        actions.setSession(null)
        IntroductionScreens.trackInfoClick()
    }

    interface SessionActions : BaseScreen.BaseHost, Navigator2
}
