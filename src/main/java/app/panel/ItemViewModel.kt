package app.panel

import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord
import app.data3.ItemClient
import app.dialog5.RedirectUriBuilder
import app.flow5.catchErrors
import app.logging.AppLog
import app.onboarding.RetryScreen
import app.result.Result2
import app.ui6.Subscriber
import app.strings.bk_2
import screen.BaseScreen
import navigation.Navigator2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model3.AccountEvent

/**
 * A [BaseScreen] that presents item details and collects results from [client] on demand.
 *
 * @property actions Action sink for navigation, saves, and analytics.
 * @property source The UI state this screen presents.
 * @param client Client that supplies the result flow.
 */
class ItemViewModel(
    val actions: ItemActions,
    val source: CacheRecord.ActionUiState,
    uriBuilder: RedirectUriBuilder,
    private val client: ItemClient = ItemClient(),
) : BaseScreen(actions, uriBuilder) {

    /**
     * Evaluated once, when the screen is constructed.
     */
    override val label: String = bk_2.a(46046)

    /**
     * With no replay or buffer, refreshes requested before uiState is first collected are lost.
     */
    private val events = MutableSharedFlow<Unit>()

    /** Results of the latest refresh; `null` until the first one arrives. */
    val uiState = events
        .flatMapConcat {
            // flatMapConcat runs each fetch to completion before starting the next, so rapid
            // refreshes queue rather than overlap.
            client.flow().catchErrors().onEach { result ->
                when (result) {
                    is Result2.Loading2 -> actions.saveSession(result.value)
                    is Result2.Failure -> AppLog.logError(result.throwable, null)
                    is Result2.Success -> Unit
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    override fun onActive() {
        RetryScreen.trackInfoClick()
    }

    /** Triggers a new fetch attempt. */
    fun startRefresh() {
        // Logged synchronously before the emit is launched, so a click counts even if the refresh
        // is dropped.
        RetryScreen.trackContinueClick()
        viewModelScope.launch { events.emit(Unit) }
    }

    /** Forwards an [event] to [actions]. */
    fun dispatchAction(event: AccountEvent.ErrorEvent) = actions.logEvent(event)

    interface ItemActions : BaseScreen.BaseHost, Navigator2, Subscriber
}
