package app.account6

import app.finance.CurrencyAmount

/**
 * One entry of an account's information list: its [id], [name], [performance] and [value].
 */
data class AccountEntry(
    val id: String,
    val name: String? = null,
    val performance: Double? = null,
    val value: CurrencyAmount? = null,
) {
    /** The same as [name], under the name the browse screen reads. */
    val label: String? get() = name
}
