/*
 * Holds an account's product id, name, reference, balance and three boolean flags as one data
 * value.
 */
package app.debt

import app.finance.CurrencyAmount
import kotlinx.serialization.Serializable

/**
 * The serialization plugin generates the encoder and decoder, so CurrencyAmount must be
 * serializable too.
 */
@Serializable
data class SepaDirectDebitAccount(
    val productId: String,
    val name: String,
    val reference: String,
    val isSddAllowListEnabled: Boolean,
    val isCreditorBlockedForSdd: Boolean,
    val areBothAuthorizationsRequired: Boolean,
    val balance: CurrencyAmount,
)
