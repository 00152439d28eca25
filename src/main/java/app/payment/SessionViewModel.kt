/*
 * Drives a checkout screen in which each user action becomes a one-shot event that starts a
 * provider flow, whose result goes to the host or to the abstract open. cancel and select go
 * through the throttler and emit into shared flows. flatMapConcat finishes the flow for one event
 * before it starts the next. contentState loads the session data with retry support, and uiState
 * merges every state with the current selection into one CheckoutState.
 */
package app.payment

import analytics2.ConsentTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account5.Reference
import app.account5.Response
import app.coroutine.checkFlow
import app.coroutine.launchWith
import app.dialog5.RedirectHandler
import model3.AccountEvent
import app.finance.BankAccount
import app.flow13.ConfigurableUuidFlowProvider
import app.flow13.UuidFlowProvider
import app.flow13.UuidFlowSource
import app.flow5.catchAndStart
import app.flow5.logEvents
import app.flow5.onValue
import app.network5.ApiRepository
import app.request3.RetryState
import app.ui.util.Throttler
import app.result.Result2
import java.net.URI
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

abstract class SessionViewModel(
    val host: Host,
    private val sessionId: UUID,
    private val repository: UuidFlowSource,
    private val fetcher: ConfigurableUuidFlowProvider,
    private val resolver: UuidFlowProvider,
    private val settingsSource: ApiRepository,
) : ViewModel() {

    interface Host : Navigator2 {
        fun reload2()
    }

    /**
     * cancel and select run their emits through this throttler, so the throttler decides whether a
     * repeated tap reaches the event flows.
     */
    private val dispatcher = Throttler(Throttler.DEFAULTS)
    private val currentItem = MutableStateFlow<Reference?>(null)
    /**
     * These shared flows have no replay, so a value emitted while nothing collects it is dropped;
     * uiState collects eagerly, which keeps the states built on them subscribed.
     */
    private val itemEvents = MutableSharedFlow<Reference?>()
    private val sessionEvents = MutableSharedFlow<UUID>()
    private val urlEvents = MutableSharedFlow<URI?>()

    /**
     * For each selected item, a BankAccount is built from the item's source fields, passing null
     * for each field when the item or its source is null. The settings check runs next, and then
     * open gets the resulting URI and the latest content value.
     */
    private val detailsState =
        itemEvents.flatMapConcat {
            fetcher
                .flowFor(
                    sessionId,
                    BankAccount(
                        it?.source?.bankBranchCode,
                        it?.source?.accountNumber,
                        it?.source?.iban,
                    ),
                )
                .catchErrors()
                .catchAndStart()
                .logEvents()
                .onValue { open(it as URI, contentState.value.value as Response?) }
        }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Emitted by cancel with this view model's sessionId; the resolver's URI, which may be null,
     * goes straight to host.openUri.
     */
    private val sessionState =
        sessionEvents.flatMapConcat {
            resolver
                .flowFor(sessionId)
                .catchErrors()
                .catchAndStart()
                .logEvents()
                .onValue { host.openUri(it as URI?) }
        }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Starts as an empty Result2.Success until the repository emits; retryFlow hands retryState to
     * catchAndStart so a failed load can be restarted.
     */
    private val contentState =
        RetryState.retryFlow<Result2> { retryState ->
                repository.flowFor(sessionId)
                    .catchAndStart(retryState = retryState)
                    .logEvents()
            }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Result2.Success())


    /**
     * For each URI from openFile, the settings check runs, and the host opens the URI only when
     * the check's result is not a Success.
     */
    private val linkState =
        urlEvents.flatMapConcat { uri ->
            settingsSource
                .observeErrors()
                .checkFlow()
                .catchAndStart()
                .onEach { if (it !is Result2.Success) host.openUri(uri) }
        }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)


    /**
     * All five inputs are StateFlows, so combine emits at once. Eagerly starts collecting when the
     * view model is created and keeps the WhileSubscribed upstreams active for its whole lifetime.
     */
    val uiState =
        combine(contentState, detailsState, sessionState, currentItem, linkState) { content, details, session, item, link ->
            CheckoutState(mergeItem(content, item), content, details, session, link)
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = CheckoutState()
            )

    /**
     * Receives the loaded content and the item set through setCurrentItem, which stays null until
     * then, and returns the item to show as selected.
     */
    abstract fun mergeItem(
        accountsState: Result2?,
        selectedItem: Reference?
    ): Reference?

    abstract fun open(session: URI, accountsState: Response?)

    fun refresh() {
        ConsentTracker.onMoreInfoClicked()
        host.reload2()
    }



    fun setCurrentItem(item: Reference) {
        currentItem.value = item
        ConsentTracker.onAccountSelectionClicked()
    }

    fun cancel() = dispatcher.runThrottled {
        ConsentTracker.onCancelClicked()
        launchWith(viewModelScope) {
            sessionEvents.emit(sessionId)
        }
    }

    fun select(item: Reference?) = dispatcher.runThrottled {
        ConsentTracker.onConfirmClicked()
        launchWith(viewModelScope) {
            itemEvents.emit(item)
        }
    }

    /**
     * allowRedirect is passed as notifyOtherwise; any URI that RedirectHandler hands back is
     * emitted into urlEvents, which triggers linkState.
     */
    fun openFile(event: AccountEvent.ErrorEvent?, allowRedirect: Boolean) {
        RedirectHandler.handleResult(event, notifyOtherwise = allowRedirect) {
            viewModelScope.launch {
                urlEvents.emit(it)
            }
        }
    }

    /** Re-emits each event once the settings check has passed, or right away if the check fails. */
    private fun <T> Flow<T>.catchErrors(): Flow<T> = this
        .flatMapConcat { event ->
            settingsSource.observeErrors()
                .checkFlow()
                .map { event }
                .catch { emit(event) }
        }

}
