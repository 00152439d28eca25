package app.contract

import app.finance.AccountLink
import app.finance.CurrencyAmount
import kotlinx.serialization.Serializable

/**
 * The serialization plugin requires CurrencyAmount and AccountLink to be serializable, or
 * compilation fails.
 */
@Serializable
data class Account(
    val id: String,
    val balance: CurrencyAmount,
    val counterAccount: AccountLink,
) {
    /** [id], under the name the account pickers read. */
    val accountId: String get() = id
}
