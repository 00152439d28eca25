/*
 * Base view model for connectivity screens that reloads settings whenever a subclass calls
 * notifyChanged, passing each loaded value to actions.onRecordLoaded and logging failures. The
 * latest load result is held in state, and error events go to actions.logEvent.
 */
package ui.connectivity

import androidx.lifecycle.viewModelScope
import app.consent.CacheRecord.ActionUiState
import app.data3.Settings
import app.dialog5.RedirectUriBuilder
import app.flow5.catchAndStart
import app.logging.AppLog
import app.navigation.Navigator2
import app.result.Result2
import app.screen.BaseScreen
import app.screen.BaseScreen.BaseHost
import app.ui6.Subscriber
import app.ui6.ViewModelAttachListener
import app.strings.bk_2
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import model3.AccountEvent

abstract class ConnectivityViewModel(
    private val screenActions: Actions,
    val session: ActionUiState,
    private val settings: Settings,
    redirect: RedirectUriBuilder
): BaseScreen(screenActions, redirect) {

    override val title = bk_2.a(16310)

    private val events = MutableSharedFlow<Unit>()

    /**
     * flatMapConcat runs one settings load per event in turn, so a later event waits for the
     * previous load to finish; state stays null until the first result arrives.
     */
    val state = events.flatMapConcat {
        settings.load().catchAndStart()
            .onEach { result ->
                when (result) {
                    is Result2.Loading2 -> actions.onRecordLoaded(result.value)
                    is Result2.Failure -> AppLog.rootTree.error(result.throwable)
                    else -> Unit
                }
            }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    abstract val actions: Actions

    fun dispatch(event: AccountEvent.ErrorEvent) {
        actions.logEvent(event)
    }

    /** The same as [dispatch], under the name the detail screen calls. */
    fun handleEvent(event: AccountEvent.ErrorEvent) = dispatch(event)

    /**
     * The shared flow keeps no replay, and Lazily collection begins only once state has a
     * subscriber, so a call made before then triggers no load.
     */
    protected fun notifyChanged() {
        viewModelScope.launch {
            events.emit(Unit)
        }
    }

    interface Actions: BaseHost, Navigator2, Subscriber, ViewModelAttachListener
}
