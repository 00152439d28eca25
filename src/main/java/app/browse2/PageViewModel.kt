/*
 * Loads bookmark data for a page, merges it with the user's account selection, and runs three
 * signal-driven pipelines whose results go to the host. User events either update the shared
 * selection state or emit into no-replay shared flows. Each shared flow is flatMapConcat'd into a
 * store or error-check flow, so a new signal waits until the previous inner flow completes. Every
 * exposed flow uses SharingStarted.Lazily, so nothing runs until first collected, and signals
 * emitted before then are dropped.
 */
package app.browse2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.review.SecondStartupTask
import app.coroutine.checkFlow
import app.dialog5.RedirectHandler
import app.events.UriHandler
import app.flow5.catchAndStart
import app.flow5.logEvents
import app.flow5.onValue
import app.network5.ApiRepository
import app.payments.ConsentRequest
import app.payments.PaymentRecord
import app.payments.QrPayload
import app.request3.RetryState
import app.result.Result2
import app.stores.BookmarkStore
import app.stores.HistoryStore
import app.stores.PageStore
import app.ui.util.Throttler
import app.ui6.Reloadable
import app.ui6.ValueViewModelListener
import app.strings.bk_2
import java.net.URI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model3.AccountEvent

class PageViewModel(
    private val host: Host,
    private val pageRepository: QrPayload,
    private val bookmarkStore: BookmarkStore = BookmarkStore(),
    private val pageStore: PageStore = PageStore(),
    private val historyStore: HistoryStore = HistoryStore(),
    private val downloader: ApiRepository = ApiRepository(),
) : ViewModel() {

    interface Host :
        Reloadable,
        UriHandler,
        ValueViewModelListener

    /** Throttle used for cancel and confirm actions. */
    private val dispatcher = Throttler(Throttler.DEFAULTS)

    /** One-shot signals: load the page store for the selected account. */
    private val loadRequests = MutableSharedFlow<Unit>()
    /** One-shot signals: reload the history store. */
    private val reloadRequests = MutableSharedFlow<Unit>()

    /** One-shot: redirect URIs to open after the error check. */
    private val openRequests = MutableSharedFlow<URI?>()

    /**
     * Holds the explicit selection and the enabled flag; pageState fills in a default selection
     * when none has been made.
     */
    private val uiState = MutableStateFlow(SignInSnapshot())

    /** The loaded bookmark data, retryable. */
    val currentPage = RetryState.retryFlow { state ->
        bookmarkStore
            .load(pageRepository)
            .catchAndStart(retryState = state)
            .logEvents()
    }.stateIn(viewModelScope, SharingStarted.Lazily, Result2.Success())

    // region UI State

    /** Combined selection and loading state. */
    val pageState = combine(uiState, currentPage) { snapshot, result ->
        SignInSnapshot(snapshot.account.pickSelection(result), snapshot.enabled)
    }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        SignInSnapshot(),
    )

    fun isBookmarked(): Boolean {
        // Uses the last cached value of currentPage and does not trigger a load, so it returns
        // false while the data is absent or null.
        val currentSeries = currentPage.value.value as PaymentRecord?

        // Whether the current series is a bookmark; used as analytics event context.
        val bookmarked = currentSeries?.recurring ?: false

        return bookmarked
    }

    /** Result of the history reload triggered by [cancel]. */
    val clearResult = reloadRequests.flatMapConcat {
        // The history flow's items are held back until the error observation emits, then passed to
        // the host as URIs.
        historyStore.observe()
            .checkFlow()
            .wrapWithErrors()
            .catchAndStart()
            .logEvents()
            .onValue { host.handleUri(it as URI) }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /** Result of the page store load triggered by [refresh]. */
    val entries = loadRequests.flatMapConcat {
        // Throws IllegalArgumentException when no selection with a message exists, which stops
        // this flow's collection.
        val currentId = requireNotNull(pageState.value.account?.message) { bk_2.a(52222) }

        // Reads pageState at signal time, so the load uses the latest selection and enabled flag.
        pageStore.load(currentId, pageState.value.enabled)
            .catchAndStart()
            .logEvents()
            .onValue { host.onValueChanged(this, it) }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * An explicit selection wins; otherwise the first item of the loaded record is used. For
     * example, with no selection and items [a, b], the result is a, and it is null when items are
     * empty or missing.
     */
    private fun ConsentRequest?.pickSelection(
        bookmarkState: Result2,
    ): ConsentRequest? {
        return this
            ?: (bookmarkState.value as PaymentRecord?)?.items?.firstOrNull()
    }

    // endregion

    // region User Events

    fun selectPage(selection: ConsentRequest) {

        // Track event with the current bookmark status before updating the selection.
        SecondStartupTask.trackAccountSelectionClick(
            createProfile = isBookmarked(),
        )

        // Choosing a new account always resets the enabled flag to false.
        uiState.update { it.copyWith(account = selection, enabled = false) }
    }

    fun setLoading(enabled: Boolean) {
        uiState.update { it.copyWith(enabled = enabled) }

        // Analytics fire only when the flag is turned on, not when it is turned off.
        if (enabled) SecondStartupTask.trackConfirmIbanToggle()
    }

    fun cancel() {
        // Shares one throttler with refresh, so a rapid cancel and confirm can suppress each
        // other; emit suspends, hence the launch.
        dispatcher.runThrottled {

            SecondStartupTask.trackCancelClick(isBookmarked())

            viewModelScope.launch { reloadRequests.emit(Unit) }
        }
    }

    fun refresh() {
        dispatcher.runThrottled {

            SecondStartupTask.trackConfirmClick(isBookmarked())

            viewModelScope.launch { loadRequests.emit(Unit) }
        }
    }

    fun handleError(
        result: AccountEvent.ErrorEvent?,
        throwable: Throwable,
        recreate: Boolean,
    ) {
        // The handler's callback hands over a URI, which is queued for openResult's error check.
        RedirectHandler.handleResult(result, throwable, recreate) {
            viewModelScope.launch { openRequests.emit(it) }
        }
    }

    // endregion

    // region Intermediary Flow

    /**
     * Opens the redirect URI for each non-success result of the error check.
     */
    val openResult = openRequests.flatMapConcat {
        // Each URI starts a new error observation, and the host may open the same URI once for
        // every non-success result.
        downloader.observeErrors()
            .checkFlow()
            .catchAndStart()
            .onEach { result ->
                if (result !is Result2.Success) {
                    host.handleUri(it)
                }
            }
    }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    /**
     * Re-emits each upstream item once per error-flow emission; if the error flow throws, the item
     * is emitted once instead. For example, item X with two error emissions yields X, X.
     */
    private fun Flow<Any?>.wrapWithErrors() = flatMapConcat { item ->
        MappedFlow(
            flow =  downloader.observeErrors(),
            value = item,
        ).catch { emit(item) }
    }

    /**
     * Collects the source flow and emits the fixed value in place of each element, keeping the
     * source's count and timing.
     */
    private class MappedFlow<T>(val flow: Flow<Any?>, val value: T): Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            flow.collect(MappedCollector(collector, value))
        }
    }

    private class MappedCollector<T>(
        val collector: FlowCollector<T>,
        val value: T,
    ) : FlowCollector<Any?> {
        /**
         * Ignores the incoming value and forwards the stored one.
         */
        override suspend fun emit(value: Any?) = collector.emit(this.value)
    }

    // endregion
}
