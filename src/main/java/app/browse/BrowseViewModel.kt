/*
 * Turns three upstream sources into state flows for a browsing screen and forwards user actions to
 * a BrowseActions callback. Inside loader.restartWith, three flows are combined into one
 * CombinedState: the account summary mapped to list items, the filtered messages, and auth-state
 * handling. The combined flow is shared lazily, then split into firstState, secondState and
 * thirdState. selectionActive is derived from firstState and gates confirm. selectPage stores an
 * index that reaches page only when flushPendingPage runs.
 */
package app.browse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accounts.ui.isSelectable
import app.account6.Account
import app.account6.AccountEntry
import app.account6.AccountStatus
import app.account6.AccountType
import app.api2.StringEnumValue
import app.banner.Notification
import app.consent2.RefreshListener
import app.data.flows.SummaryFlows
import app.events4.EventRecord
import app.feed.FeedItem
import app.flow5.catchAndStart
import app.flows3.ByFilterFlows
import app.model7.CardPayment
import app.navigation13.AccountListMapper
import app.request3.RetryState
import app.result.Result2
import app.tracking.account.AccountOverviewTracker
import app.telmevel.SigningState
import app.telmevel.TelmeVelRepository
import auth.state.AuthState
import auth.state.AuthStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import java.net.URI

internal class BrowseViewModel(
    private val repository: BrowseActions,
    private val api: SummaryFlows = SummaryFlows(),
    private val store: ByFilterFlows = ByFilterFlows(),
    private val source: AuthStateFlow = AuthStateFlow(),
    private val config: TelmeVelRepository = TelmeVelRepository(),
) : ViewModel(), RefreshListener {

    /**
     * Must stay above combined: property initializers run top to bottom, and combined calls
     * loader.restartWith while it is being initialized.
     */
    private val loader: RetryState = RetryState()
    /**
     * Set by selectPage and held until flushPendingPage moves it into _page; a second selectPage
     * before the flush overwrites it.
     */
    private var pendingPage: Int? = null

    private val combined: kotlinx.coroutines.flow.StateFlow<CombinedState?> =
        loader.restartWith {
            combine(
                api.observeSummary()
                    .map { raw ->
                        AccountListMapper.buildAccountItems(raw.filter { it.isHidden != true })
                    }
                    .catchAndStart(),
                store.observeFilter(StringEnumValue.VariantA)
                    .map { it.messages }
                    .catchAndStart(),
                source.observeAuthState()
                    .flatMapConcat { event ->
                        when (event) {
                            AuthState.Idle -> flowOf(Unit)
                            is AuthState.Authenticated -> {
                                event.result.toFlow().flatMapConcat { sync ->
                                    when (sync) {
                                        SigningState.CompletedState,
                                        SigningState.StoppedState -> flowOf(Unit)
                                        is SigningState.ErrorState -> {
                                            repository.reportError(sync.error)
                                            flowOf(Unit)
                                        }
                                        is SigningState.LoadingState -> flowOf(Unit)
                                    }
                                }
                            }
                            is AuthState.Failed -> {
                                repository.openDetail(event.error)
                                flowOf(Unit)
                            }
                        }
                    }
                    .catchAndStart(),
            ) { summary, messages, auth ->
                CombinedState(summary, messages, auth)
            }
        }.stateIn(viewModelScope, SharingStarted.Lazily, null)

    private fun EventRecord.toFlow(): Flow<SigningState> =
        config.observeSigning(this)

    fun selectPage(id: String, index: Int) {
        repository.selectItem(id)
        pendingPage = index
    }

    fun flushPendingPage() {
        // Acts once per pending index: after the value is pushed to _page the field is cleared, so
        // a second call does nothing.
        pendingPage?.let {
            _page.value = it
            pendingPage = null
        }
    }

    val firstState: StateFlow<Result2?> =
        combined
            .mapLatest { it?.first }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Result2.Success())

    val secondState: StateFlow<Result2?> =
        combined
            .mapLatest { it?.second }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Result2.Success())

    val thirdState: StateFlow<Result2?> =
        combined
            .mapLatest { it?.third }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Result2.Success())

    private val _page = MutableLiveData<Int>()
    val page: LiveData<Int> = _page

    private var loaded = false

    // Keeps the last computed value while the summary is not in the Loading2 state.
    val selectionActive: StateFlow<Boolean> = firstState
        .mapLatest {
            if (it is Result2.Loading2) {
                // Recomputed only on Loading2. For example, a list holding one ContentItem whose
                // value isSelectable sets this to true, and a later emission that is not Loading2
                // leaves it true.
                loaded = (it.value as List<FeedItem>).any { it is FeedItem.ContentItem && isSelectable(it.value) }
            }
            loaded
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    fun confirm() {
        // Returns without any effect while no selectable item has been seen.
        if (!selectionActive.value) return
        repository.confirmSelection()
    }

    fun updateItem(account: Account) {
        repository.applyItem(account)
    }

    fun submit(account: Account, entry: AccountEntry?) {
        // The entry label replaces the account name only if it is non-empty and the account has
        // more than one entry. With label "Savings", one entry falls back to account.name, while
        // two entries use "Savings".
        val custom = entry?.label?.takeIf { it.isNotEmpty() && account.entries.size > 1 }
        repository.enqueue(account.id, account.currency, custom ?: account.name, entry, account.status)
    }

    fun importUri(uri: URI) {
        repository.importFrom(uri)
    }

    fun deleteItems(items: List<Notification>) {
        AccountOverviewTracker.trackShoutClick()
        repository.deleteAll(items)
    }

    fun clearCacheAll() {
        repository.clearCache()
    }

    fun retry() {
        repository.refreshAll()
    }

    override fun onRefresh(refreshed: Boolean) {
        // Tracking happens only when refreshed is true, but loader.restart() is called in both
        // cases.
        if (refreshed) AccountOverviewTracker.trackPullToRefresh()
        loader.restart()
    }

    /**
     * Callbacks that receive user actions and auth or signing errors from the view model.
     */
    interface BrowseActions {
        fun enqueue(accountId: String, currency: String?, name: String, entry: AccountEntry?, status: AccountStatus?)
        fun openDetail(payment: CardPayment)
        fun selectItem(id: String)
        fun confirmSelection()
        fun refreshAll()
        fun applyItem(account: Account)
        fun deleteAll(items: List<Notification>)
        fun reportError(error: Throwable)
        fun importFrom(uri: URI)
        fun clearCache()
    }

    /**
     * Carries one emission of the combined sources; firstState, secondState and thirdState each
     * read one field.
     */
    data class CombinedState(
        val first: Result2,
        val second: Result2,
        val third: Result2,
    )
}
