/*
 * Pages an account's item sessions under a chosen filter, turns them into list rows with date
 * headers and an end marker, and derives which account actions are enabled. Setting filterState
 * rebuilds the pager. The paging source's keyMapper callback stores the loaded account in
 * accountState, sets isLoaded and clears readyToLoad. Each accountState value is then mapped into
 * UiState. Loading is gated by readyToLoad, which the paging source reads through isEnabled and
 * which only markReadyToLoad sets back to true. searchFunction also pushes choice lists into
 * searchState for savings accounts with a currency amount.
 */
package app.accounts2

import app.accounts.FilterOption
import app.account3.PayeeLookup
import app.account6.Account
import app.account6.AccountConfig
import app.account6.AccountType
import app.account6.Amount
import app.accounts2.Selection.DateSelection
import app.accounts2.Selection.ItemSelection
import app.accounts2.Selection.NoSelection
import app.challenge.Direction
import app.challenge.Session
import app.data.flows.ItemFlows
import app.filters.model.SearchFacade
import app.filters.model.SearchQuery
import app.filters.model.SearchQuery.EmptyQuery
import app.filters.model.SearchQuery.FilterQuery
import app.logging.AppLog
import app.mapping5.isActiveAndCreatable
import app.mapping5.isSavings
import app.nav.model.ChoiceList
import app.repository2.DataRepository
import app.strings.StringLookup
import app.transaction.analytics.CarouselTracker
import app.ui6.ViewModelDestroyListener
import analytics.source.AccessibilityState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.flatMap
import androidx.paging.insertSeparators
import androidx.paging.map
import java.net.URI
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import paymentui.AccountDetailsFactory
import text.TextCleaner

/**
 * repository, formatter and fetcher default to newly constructed instances when callers pass none.
 */
class AccountsViewModel(
    private val actions: AccountsActions,
    private val account: Account,
    private val editable: Boolean,
    val savedState: SavedStateHandle?,
    private val repository: ItemFlows = ItemFlows(),
    private val formatter: SearchFacade = SearchFacade(),
    private val fetcher: DataRepository = DataRepository(),
    private val exportMapper: AccountConfig,
    accessibilityState: AccessibilityState,
) : ViewModel() {

    companion object {}

    /**
     * Starts as FilterQuery(Direction.ALL), and every new value makes pagingData build a fresh
     * Pager for that filter.
     */
    private val filterState: MutableStateFlow<SearchQuery> = MutableStateFlow(FilterQuery(Direction.ALL))
    /**
     * Seeded with the constructor account and later replaced by the account the paging source
     * hands to keyMapper.
     */
    private val accountState: MutableStateFlow<Account> = MutableStateFlow(account)

    val filterFlow: StateFlow<SearchQuery> = filterState.asStateFlow()

    val accountFlow: StateFlow<Account> = accountState.asStateFlow()

    /**
     * True at construction, cleared on the first keyMapper call, and set again only by
     * markReadyToLoad.
     */
    private var readyToLoad: Boolean = true
    /**
     * Never reset once true, and it gates primaryEnabled and secondaryEnabled. It is a plain field
     * read only when accountState emits, so setting it does not by itself re-emit uiState.
     */
    private var isLoaded: Boolean = false

    private val searchState: MutableStateFlow<ChoiceList> = MutableStateFlow(ChoiceList())
    val searchFlow: StateFlow<ChoiceList> = searchState

    /**
     * Given an item symbol, re-emits each observed account, possibly after fetching its savings
     * choices. transformLatest cancels the inner flow of an older account when a newer one
     * arrives.
     */
    private val searchFunction: (String) -> Flow<Account> = { symbol: String ->
        repository.observeItem(symbol).transformLatest { account: Account ->
            val amount = account.currencyAmount()
            // The fetch is chosen only when the type is SAVINGS_ACCOUNT and currencyAmount is
            // non-null. Every other account passes through unchanged.
            val transformer: Flow<Account> =  if (account.type() == AccountType.SAVINGS_ACCOUNT && amount != null) {
                fetcher.observe(amount)
                    .flatMapConcat { choices: ChoiceList ->
                        searchState.value = choices
                        flowOf(account)
                    }
                    .catch { err ->
                        AppLog.rootTree.error(err, StringLookup.lookup(46277))
                        emit(account)
                    }
            } else {
                flowOf(account)
            }
            emitAll(flow = transformer)
        }
    }


    /**
     * transformLatest drops the previous Pager's flow when the filter changes. cachedIn keeps the
     * converted pages in viewModelScope so collectors share them.
     */
    val pagingData: Flow<PagingData<Selection>> =
        filterState.transformLatest { filt: SearchQuery ->
            emitAll(
                flow = Pager(
                    config = PagingConfig(pageSize = 20),
                    pagingSourceFactory = {
                        SearchPagingSource(
                            query = account.id(),
                            filter = filt,
                            reuseKeys = editable,
                            isEnabled = { readyToLoad },
                            keyMapper = { acct: Account ->
                                accountState.value = acct
                                isLoaded = true
                                readyToLoad = false
                            },
                            searchSource = formatter,
                            fetchFlowFactory = searchFunction,
                        )
                    }
                ).flow
            )
        }
            .toPagingFlow()
            .cachedIn(viewModelScope)

    /**
     * Read once at construction, so later accessibility changes are not reflected.
     */
    val hasAccess: Boolean = accessibilityState.isAccessibilityServiceEnabled

    fun attach() {
        // Passes this view model to the actions' onViewModelDestroyed.
        actions.onViewModelDestroyed(this)
    }

    fun saveAccountName() {
        // An account with a null amount is treated as absent, so the looked-up fallback title is
        // used.
        val account: Account? = accountFlow.value.takeUnless { it.amount() == null }

        val title: String = account?.name() ?: StringLookup.lookup(13630)

        // The amount comes straight from the current account even when the fallback title was
        // chosen.
        actions.updateTitle(title = title, amount = accountFlow.value.amount())
    }

    private fun exportAccount() {
        // Builds share details from exportMapper plus the current name and cleaned description.
        val details: PayeeLookup = AccountDetailsFactory.toAccountDetails(
            config = exportMapper,
            nickname = accountFlow.value.name(),
            value = TextCleaner.clean(accountFlow.value.description()),
        )

        actions.shareExport(account = details)

        CarouselTracker.trackAddMoneyClicked()
    }

    private fun refreshAccount() {
        // Same persist call as resetAccount, and only the tracked event differs.
        actions.persistAccount(account = accountState.value)
        CarouselTracker.trackTransferClicked()
    }

    private fun resetAccount() {
        actions.persistAccount(account = accountState.value)
        CarouselTracker.trackWithdrawClicked()
    }

    fun markReadyToLoad() {
        readyToLoad = true
    }

    fun updateItems(items: List<Selection>) {
        actions.saveItems(session = items)
    }

    fun openDocument(uri: URI?) {
        // A null uri is ignored with no tracking and no navigation.
        if (uri != null) {
            CarouselTracker.trackItemClicked(uri = uri)
            actions.openUri(url = uri)
        }
    }

    fun renameAccount(name: String) {
        actions.renameAccount(account = accountState.value, name = name)
    }

    fun handleEvent(event: FilterOption) {
        // A selected filter replaces filterState and so reloads the pages. NoFilter navigates to
        // details, and any other option is ignored.
        if (event is FilterOption.SelectedFilter) {
            filterState.value = event.filter
            trackFilter(query = event.filter)
        } else
            if (event == FilterOption.NoFilter)
                actions.navigateToDetails(account = accountFlow.value)
    }

    private fun trackFilter(query: SearchQuery) {
        when (query) {
            is FilterQuery -> {
                // Categories other than IN, OUT and ALL are not tracked.
                when (query.category) {
                    Direction.IN -> CarouselTracker.trackFilterInClicked()
                    Direction.OUT -> CarouselTracker.trackFilterOutClicked()
                    Direction.ALL -> CarouselTracker.trackFilterAllClicked()
                    else -> {}
                }
            }
            is EmptyQuery -> CarouselTracker.trackFilterPlannedClicked()
        }
    }

    /**
     * Example: an active, creatable savings account that has loaded and is editable enables only
     * primary, and the same account when not editable enables only secondary. A non-savings
     * account enables only tertiary, whatever isLoaded is. Until first collected, it holds the
     * all-false default with no-op callbacks.
     */
    private val uiState: StateFlow<UiState> =
        accountState.map { acc ->
            UiState(
                primaryEnabled = isActiveAndCreatable(acc) && isSavings(acc) && isLoaded && acc.isEditable(),
                secondaryEnabled = isActiveAndCreatable(acc) && isSavings(acc) && isLoaded && !acc.isEditable(),
                tertiaryEnabled = isActiveAndCreatable(acc) && !isSavings(acc),
                onReload = ::refreshAccount ,
                onExport = ::exportAccount,
                onReset = ::resetAccount,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = UiState()
        )

    data class UiState(
        val primaryEnabled: Boolean = false,
        val secondaryEnabled: Boolean = false,
        val tertiaryEnabled: Boolean = false,
        val onReload: () -> Unit = {},
        val onExport: () -> Unit = {},
        val onReset: () -> Unit = {},
    )

    fun uiState(): StateFlow<UiState> = uiState

    interface AccountsActions : ViewModelDestroyListener {
        fun navigateToDetails(account: Account?)
        fun openUri(url: URI)
        fun saveItems(session: List<Selection>)
        fun renameAccount(account: Account?, name: String)
        fun shareExport(account: PayeeLookup?)
        fun updateTitle(title: String, amount: Amount?)
        fun persistAccount(account: Account?)
    }

    /**
     * Order matters: sessions are wrapped as ItemSelection first, because the header pass takes
     * only ItemSelection rows, and the end marker is added last.
     */
    private fun Flow<PagingData<Session>>.toPagingFlow(): Flow<PagingData<Selection>> {
        return map { it.map { session -> ItemSelection(session) } }
                    .map { it.flattenWithDateHeaders() }
                    .map { it.insertSeparators() }
    }

    // Appends an end marker after the last item of the list.
    private fun PagingData<Selection>.insertSeparators(): PagingData<Selection> {
        // Example: rows A, B become A, B, NoSelection. No marker is produced between two existing
        // rows.
        return insertSeparators { before, after ->
            if (before != null && after == null) NoSelection else null
        }
    }

    // Puts a date header in front of every item whose date differs from the previous item's.
    private fun PagingData<ItemSelection>.flattenWithDateHeaders(): PagingData<Selection> {
        // Shared across all flatMap calls of this PagingData, so headers compare against the
        // previously transformed item. A new PagingData from a new filter starts from null again.
        var previousDate: LocalDate? = null
        return flatMap { currentItem ->
            val result = mutableListOf<Selection>()
            val currentDate = currentItem.item.timestamp.toLocalDate()

            // Example: dates D1, D1, D2 yield header D1, item, item, header D2, item.
            if (currentDate != null && (previousDate == null || previousDate != currentDate))
                result.add(DateSelection(date = currentDate))

            result.add(currentItem)
            // An item with a null date gets no header and resets previousDate to null, so the next
            // dated item always gets a header.
            previousDate = currentItem.item.timestamp.toLocalDate()
            result
        }
    }
}
