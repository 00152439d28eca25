/*
 * Builds a CatalogItem from a Position, converting amounts and quantities with the shared
 * converters. Both the single performance and the performance list go through ChargeMapper. The
 * document type comes from the value type string together with the certificates flag.
 */
package app.mapper2

import converters.toCurrencyAmount
import converters.toDoubleValue as toDouble
import app.domain.CatalogItem
import app.domain.DocumentType
import app.model10.Position
import app.strings.StringLookup

object FundMapper {
    /**
     * Nullable source fields stay null through the ?. chains and get no defaults. Only links and
     * performances fall back, to empty lists, so options and tags are never null.
     */
    fun toFund(position: Position): CatalogItem = CatalogItem(
        name = position.fundId,
        description = position.description,
        symbol = position.imageFileName,
        type = position.investmentImpact?.mapSection(),
        options = position.links.orEmpty().map { it.mapTypeEntry() },
        enabled = position.monthlyBuyAllowed,
        config = position.performance?.let { ChargeMapper.toChargeDetail(it) },
        tags = position.performances.orEmpty().map { ChargeMapper.toChargeDetail(it) },
        color = position.quotationAmount?.toCurrencyAmount(),
        weight = position.quantity?.toDouble(),
        ratio = position.availableQuantity?.toDouble(),
        fallback = position.purchaseValue?.toCurrencyAmount(),
        date = position.quotationDate,
        start = position.quotationValue?.toCurrencyAmount(),
        end = position.availableQuotationValue?.toCurrencyAmount(),
        visible = position.singleBuyAllowed,
        locked = position.singleSaleAllowed,
        caption = position.tradeRestrictionDescription,
        active = position.isCertificatesFund,
        mode = position.valueType.toFundType(position.isCertificatesFund),
        level = position.mapLabel()
    )
    
    // Unrecognised types count as a certificate when flagged, otherwise as a fund
    fun String?.toFundType(certificate: Boolean?): DocumentType = when (this) {
        // A null flag counts as not flagged. The flag is ignored whenever the value type equals
        // one of the two looked-up strings, so such a match yields FUND or CASH even for a
        // certificates fund.
        StringLookup.lookup(31847) -> DocumentType.FUND
        StringLookup.lookup(31848) -> DocumentType.CASH
        else -> if (certificate == true) DocumentType.CERTIFICATE else DocumentType.FUND
    }
}
