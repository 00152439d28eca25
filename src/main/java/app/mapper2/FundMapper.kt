package app.mapper2

import converters.toCurrencyAmount
import app.converters.toDouble
import app.domain.CatalogItem
import app.domain.DocumentType
import app.model10.Position
import app.strings.StringLookup

object FundMapper {
    /**
     * Absent resource links and charges become empty lists; other absent optional fields stay
     * null.
     */
    fun toFund(position: Position): CatalogItem = CatalogItem(
        brand = position.name,
        measurementSystem = position.description,
        serialNumber = position.symbol,
        displaySummary = position.investmentImpact?.mapSection(),
        types = position.resourceLinks.orEmpty().map { it.mapTypeEntry() },
        certifyCharge = position.enabled,
        measurementSum = position.measurement?.let { ChargeMapper.toChargeDetail(it) },
        measurements = position.charges.orEmpty().map { ChargeMapper.toChargeDetail(it) },
        amount = position.amount?.toCurrencyAmount(),
        quantity = position.quantity?.toDouble(),
        quantityPerUnit = position.ratio?.toDouble(),
        positionPrice = position.price?.toCurrencyAmount(),
        positionPriceDate = position.date,
        positionValueDate = position.start?.toCurrencyAmount(),
        positionValue = position.end?.toCurrencyAmount(),
        visibility = position.visible,
        certificate = position.locked,
        mode = position.mode,
        type = position.type.toFundType(position.certificate),
        certificateOnly = position.certificate,
        label = position.mapLabel()
    )
    
    // Unrecognised types count as a certificate when flagged, otherwise as a fund
    fun String?.toFundType(certificate: Boolean?): DocumentType = when (this) {
        // A null type never equals a lookup, so it goes to the certificate check. A null flag
        // counts as false there, giving FUND.
        StringLookup.lookup(31847) -> DocumentType.FUND
        StringLookup.lookup(31848) -> DocumentType.CASH
        else -> if (certificate == true) DocumentType.CERTIFICATE else DocumentType.FUND
    }
}
