/*
 * Loads an account's portfolios from the repository, picks one, and exposes it to the screen as
 * two state flows, while forwarding user actions to a PortfolioActions callback. The private
 * portfolios flow is built from RetryState.retryFlow and shared lazily in viewModelScope.
 * portfolioState and detailsState both derive from it, so the repository is first queried when
 * either flow gains a subscriber. refresh restarts refreshTrigger, the state that flow was built
 * from. Mapping each emission also calls onPortfolioSelected and may update hasHoldings as a side
 * effect.
 */
package portfolio

import analytics.source.AccessibilityState
import app.account6.AccountStatus
import app.domain.CatalogItem
import app.domain.DivisionType
import app.domain.OrderSummary
import app.flow5.catchAndStart
import app.flow7.ItemRepository
import app.request3.RetryState
import app.result.Result2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obtavex.ui.viewmodel.investment.portfolio.NoMatchingPortfolioFoundException
import java.net.URI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PortfolioViewModel(
    private val actions: PortfolioActions,
    private val itemRepository: ItemRepository = ItemRepository(),
    accountId: String,
    val accountNumber: String?,
    val accountName: String?,
    private val selectedPortfolioId: String?,
    val router: AccountStatus? = null,
    accessibility: AccessibilityState,
) : ViewModel() {

    private val accessibilityServiceEnabled: Boolean = accessibility.isAccessibilityServiceEnabled
    private val refreshTrigger: RetryState = RetryState()
    /**
     * Stays false unless a selectedPortfolioId was given and the matching portfolio has non-empty
     * handles; it is written from inside the portfolios mapping, not by collectors.
     */
    val hasHoldings: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private val portfolios: StateFlow<Result2> = RetryState.retryFlow(refreshTrigger) { retryState ->
        itemRepository.findItems(accountId).map { portfolios ->
            // Holdings are only tracked when a specific portfolio was requested
            val selected = if (selectedPortfolioId != null) {
                // Matches by name against selectedPortfolioId; with no match the mapping throws
                // NoMatchingPortfolioFoundException, which then reaches catchAndStart.
                val match = portfolios.firstOrNull { portfolio -> portfolio.name == selectedPortfolioId }
                    ?: throw NoMatchingPortfolioFoundException()
                hasHoldings.value = match.handles.isNotEmpty()
                match
            } else {
                // Without a requested id the first portfolio is used; an empty list makes first()
                // throw NoSuchElementException.
                portfolios.first()
            }
            // Runs on every emission from findItems, so the callback can fire again after refresh
            // or a repeated emission.
            actions.onPortfolioSelected(selected)
            selected
        }.catchAndStart(retryState = retryState)
    }.stateIn(viewModelScope, SharingStarted.Lazily, Result2.Success())

    val portfolioState: StateFlow<Result2> = portfolios
        .map {
            // Positions are read before the branch but only carried into Loading2; Success is
            // rebuilt empty and Failure keeps only its throwable.
            val entries = (it.value as? OrderSummary)?.positions.orEmpty()
            when (it) {
                is Result2.Success -> Result2.Success()
                is Result2.Failure -> Result2.Failure(it.throwable)
                is Result2.Loading2 -> Result2.Loading2(entries)
            }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, Result2.Success())

    val detailsState: StateFlow<PortfolioDetails?> = portfolios
        .map { result ->
            val selectedPortfolio = result.value as? OrderSummary
            val items = selectedPortfolio?.history
            // operations holds at most two owners, the first NAV_RESULT then the first CASH_DIV,
            // skipping any not found; isVisible is true only when history has a first entry whose
            // key and value are both non-empty, so a first entry with an empty key gives false.
            PortfolioDetails(
                fundAllocations = selectedPortfolio
                    ?.positions,
                featured = selectedPortfolio
                    ?.history
                    ?.firstOrNull(),
                operations = listOfNotNull(
                    selectedPortfolio?.owners?.firstOrNull { it.kind == DivisionType.NAV_RESULT },
                    selectedPortfolio?.owners?.firstOrNull { it.kind == DivisionType.CASH_DIV },
                ),
                performance = selectedPortfolio?.account,
                router = router,
                isActive = selectedPortfolio?.isSingleBuyAllowed,
                isVisible = !items.isNullOrEmpty() &&
                    !items[0].key.isNullOrEmpty() &&
                    items[0].value.isNotEmpty(),
            )
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)

    fun openCategories() = actions.onCategories()

    fun selectItem(item: CatalogItem) = actions.onItemSelected(item)

    fun goBack() = actions.navigateBack()

    fun refresh() = refreshTrigger.restart()

    /**
     * A null uri is ignored and onLink is not called.
     */
    fun openLink(uri: URI?) {
        uri?.let { actions.onLink(it) }
    }

    fun openHelp() = actions.onHelp()

    fun isAccessibilityServiceEnabled(): Boolean = accessibilityServiceEnabled

    fun openStatement() = actions.onStatement()

    fun openTransactions() = actions.onTransactions()

    /**
     * Calls onStatement like openStatement, so both trigger the same callback.
     */
    fun openPortfolioOverview() = actions.onStatement()

    interface PortfolioActions {
        fun onCategories()
        fun onItemSelected(item: CatalogItem)
        fun navigateBack()
        fun onLink(uri: URI)
        fun onHelp()
        fun onStatement()
        fun onTransactions()
        fun onPortfolioSelected(portfolio: OrderSummary)
    }
}
