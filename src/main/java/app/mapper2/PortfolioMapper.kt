/*
 * Maps each Portfolio of an ItemList2 into an OrderSummary. Performances, permissions, portfolio
 * type, results and positions are handed to the other mappers in this package.
 */
package app.mapper2

import converters.toCurrencyAmount
import app.domain.CatalogItem
import app.domain.OrderSummary
import app.model10.ItemList2
import app.model10.Portfolio

object PortfolioMapper {
    fun toPortfolios(itemList: ItemList2): List<OrderSummary> = itemList.items.map { it.toPortfolio() }
    
    fun Portfolio.toPortfolio() = OrderSummary(
        type = investmentImpact?.mapSection(),
        reference = name,
        parent = netAssetValueResult?.toCurrencyAmount(),
        name = portfolioId,
        items = performances?.map { ChargeMapper.toChargeDetail(it) },
        flags = permissions?.map { PurchaseRuleMapper.toPurchaseRule(it) },
        state = AccountTypeMapper.toAccountType(portfolioType),
        entries = toFunds(),
        history = results?.map { LimitMapper.toLimit(it) },
        flagged = singleBuyAllowed,
        account = totalValue.toCurrencyAmount()
    )
    
    /**
     * A missing position list yields no funds. Funds are ordered by their certificate flag, and
     * sortedBy puts null first, then false, then true.
     */
    private fun Portfolio.toFunds(): List<CatalogItem> =
        positions.orEmpty().map { FundMapper.toFund(it) }.sortedBy { item -> item.mode }
}
