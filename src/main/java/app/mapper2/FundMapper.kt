/*
 * Converts a Position into a CatalogItem field by field. ChargeMapper handles its single
 * measurement and each of its charges, and toFundType classifies its type string. Missing numeric
 * and currency fields stay null, while missing link or charge lists become empty lists.
 */
package app.mapper2

import converters.toCurrencyAmount
import app.converters.toDouble
import app.domain.CatalogItem
import app.domain.DocumentType
import app.model10.Position
import app.strings.StringLookup

object FundMapper {
    fun toFund(position: Position): CatalogItem = CatalogItem(
        name = position.name,
        description = position.description,
        symbol = position.symbol,
        type = position.investmentImpact?.mapSection(),
        options = position.resourceLinks.orEmpty().map { it.mapTypeEntry() },
        enabled = position.enabled,
        config = position.measurement?.let { ChargeMapper.toChargeDetail(it) },
        tags = position.charges.orEmpty().map { ChargeMapper.toChargeDetail(it) },
        color = position.amount?.toCurrencyAmount(),
        weight = position.quantity?.toDouble(),
        ratio = position.ratio?.toDouble(),
        fallback = position.price?.toCurrencyAmount(),
        date = position.date,
        start = position.start?.toCurrencyAmount(),
        end = position.end?.toCurrencyAmount(),
        visible = position.visible,
        locked = position.locked,
        caption = position.mode,
        active = position.type.toFundType(position.certificate),
        mode = position.certificate,
        level = position.mapLabel()
    )
    
    // Unrecognised types count as a certificate when flagged, otherwise as a fund
    fun String?.toFundType(certificate: Boolean?): DocumentType = when (this) {
        // A null type also falls through to the else branch. For example, a null type with
        // certificate true gives CERTIFICATE, and with certificate null or false it gives FUND.
        StringLookup.lookup(31847) -> DocumentType.FUND
        StringLookup.lookup(31848) -> DocumentType.CASH
        else -> if (certificate == true) DocumentType.CERTIFICATE else DocumentType.FUND
    }
}
