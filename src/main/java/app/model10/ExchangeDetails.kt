/*
 * Serializable currency-exchange breakdown in which every field defaults to null, so any of them
 * may be absent from the input.
 */
package app.model10

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.math.BigDecimal

@Serializable
data class ExchangeDetails (
    val amount: Money? = null,
    val defaultCurrency: String? = null,
    @Contextual val currencyRate: BigDecimal? = null,
    @Contextual val foreignPaymentSurcharge: BigDecimal? = null,
    @Contextual val convertedAmount: BigDecimal? = null,
    @Contextual val charges: BigDecimal? = null,
    @Contextual val total: BigDecimal? = null,
    @Contextual val currencyRateToEcbRateDifference : BigDecimal? = null,
)
