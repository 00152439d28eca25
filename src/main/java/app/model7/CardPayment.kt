/*
 * Serializable card payment with an optional amount, card scheme, merchant place and identifying
 * strings.
 */
package app.model7

import app.finance.CurrencyAmount
import kotlinx.serialization.Serializable

@Serializable
data class CardPayment(
    val amount: CurrencyAmount?,
    val cardProvider: CardScheme,
    val merchant: Place,
    val id: String,
    val pan: String,
    val suggestedRequestTypeDescription: String,
)
