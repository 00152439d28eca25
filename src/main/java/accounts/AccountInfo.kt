package accounts

import app.finance.CurrencyAmount

/**
 * One entry of an account's information list: its [id], [name], [performance] and [value].
 */
data class AccountInfo(
    val id: String,
    val name: String? = null,
    val performance: Double? = null,
    val value: CurrencyAmount? = null,
)
