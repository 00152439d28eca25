/*
 * A view model for one page of an account that exposes page, cache and UI state as flows and
 * passes user actions to a SessionActions navigator. pageState and resultState come from
 * RetryState retry flows shared in viewModelScope, and stopLoading restarts the loader behind
 * resultState. Strings sent through sendEvent queue on a shared flow, and each one starts its own
 * remote load. updateState is the only writer of uiState.
 */
package app.session3

import api.client.core.SharedState
import app.account6.Account
import app.api2.BankApi
import app.challenge.ConnectionState
import app.challenge.NamedRef
import app.challenge.Record
import app.dialog6.FocusActiveState
import app.finance.BankAccount
import app.flow5.catchAndStart
import app.flow5.logEvents
import app.flow5.onValue
import app.pages.CacheLoader
import app.pages.PageSource
import app.pages.RemoteLoader
import app.request3.RetryState
import app.result.Result2
import app.strings.StringIds2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.net.URI

class SessionViewModel(
    val repository: Account,
    private val pageId: String,
    private val navigator: SessionActions,
    private val savedState: SavedStateHandle?,
    private val pendingKey: String,
    pageSource: PageSource = PageSource(),
    remoteLoader: RemoteLoader = RemoteLoader(),
    cacheLoader: CacheLoader = CacheLoader(),
) : ViewModel() {

    /** [repository]: the account this session shows, as the account screen reads it. */
    val account: Account get() = repository

    /**
     * Stays null until updateState runs. uiStateFlow starts on its first collector and then
     * mirrors it.
     */
    private val uiState = MutableStateFlow<UiState?>(null)
    val uiStateFlow: StateFlow<UiState?> = uiState
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = null,
        )

    /**
     * WhileSubscribed stops the load when no collector is left but keeps the last value. Until a
     * first result arrives, refreshIfNeeded reads the empty initial Success.
     */
    val pageState = RetryState.retryFlow {
        pageSource.load(repository.accountId, pageId)
            .catchAndStart(retryState = it)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = Result2.Success(),
    )

    /**
     * Passed to retryFlowWith and restarted by stopLoading, so both act on the same retry state.
     */
    private val loader = RetryState(RetryState.Status.IDLE)

    /**
     * Each value the cache load yields is handed to navigator.showMessage.
     */
    val resultState = RetryState.retryFlowWith(loader) { state ->
        cacheLoader.load(pageId)
            .catchAndStart(retryState = state)
            .logEvents()
            .onValue { navigator.showMessage(it as NamedRef?) }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = null,
    )

    /**
     * No replay or buffer, so an event emitted while eventFlow has no collector is dropped.
     */
    private val events = MutableSharedFlow<String>()

    /**
     * flatMapConcat finishes one event's remote load before starting the next. The flow is cold,
     * so each collector runs its own loads.
     */
    val eventFlow = events.flatMapConcat { event ->
        remoteLoader.load(repository.accountId, pageId)
            .catchAndStart()
            .onEach {
                if (it is Result2.Loading2) {
                    navigator.navigateTo(event)
                }
            }
    }

    fun openItem(key: String, account: BankAccount) {
        navigator.openDocument(key, account)
    }

    fun stopLoading() {
        loader.restart()
    }

    fun openInBrowser() {
        // The path is appended to SharedState.key. The URI constructor throws URISyntaxException
        // if the result is malformed.
        val uri = URI(SharedState.key + BankApi.PathBuilder.buildPathWithTwoIds(repository.accountId, pageId))
        navigator.openBrowser(uri)
    }

    fun refreshIfNeeded() {
        // Refresh only when a pending flag was stored and the page has an idle tag.
        val pending = savedState?.remove<Boolean>(pendingKey) ?: false
        if (pending) {
            // "== true" turns a null value or null tags into false.
            val hasIdle = (pageState.value.value as Record?)?.tags?.any { tag ->
                tag.state == ConnectionState.Idle
            } == true
            if (hasIdle) {
                navigator.refresh()
            }
        }
    }

    fun sendEvent(event: String) {
        viewModelScope.launch { events.emit(event) }
    }

    fun resetLoader() {
        navigator.close()
    }

    fun updateState(state: ConnectionState) {
        val mapper = ResourceMapper()

        // Field names do not match their content: count holds the tint, width the icon, limit the
        // title and progress the background.
        uiState.value = UiState(
            session = FocusActiveState(true),
            count = mapper.tintResFor(state),
            width = mapper.iconResFor(state),
            limit = mapper.titleResFor(state),
            height = StringIds2.HEIGHT_RES,
            progress = mapper.backgroundResFor(state)
        )
    }

    interface SessionActions {
        fun openDocument(id: String, item: BankAccount)
        fun openBrowser(url: URI)
        fun navigateTo(name: String)
        fun showMessage(message: NamedRef?)
        fun close()
        fun refresh()
    }
}
