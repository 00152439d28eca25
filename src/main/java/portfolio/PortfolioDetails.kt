package portfolio

import app.account6.AccountStatus
import app.domain.CatalogItem
import app.domain.ItemRef
import app.domain.KeyValue
import app.finance.CurrencyAmount
import app.nav.model.NavigationTarget

/**
 * Nullable fields are null when no portfolio value is present; operations is always a list,
 * possibly empty.
 */
data class PortfolioDetails(
    val fundAllocations: List<CatalogItem>?,
    val featured: KeyValue?,
    val operations: List<ItemRef>,
    val performance: CurrencyAmount?,
    val router: AccountStatus?,
    val isActive: Boolean?,
    val isVisible: Boolean?,
    /** The portfolio's document links, shown in the fund screen's carousel; null when none were given. */
    val documents: List<NavigationTarget>? = null,
) {
    /** [featured], the summary that the fund screen's chip shows. */
    val summary: KeyValue? get() = featured

    /** [router], the status of the portfolio's account. */
    val status: AccountStatus? get() = router

    /** [performance], or null when the portfolio has no value. */
    fun getPerformanceOrNull(): CurrencyAmount? = performance
}
