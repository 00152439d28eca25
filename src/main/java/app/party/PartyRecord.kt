/*
 * Groups customer profiles under a named party; only code may be null.
 */
package app.party

import app.finance.CurrencyAmount

data class PartyRecord(
    val name: String,
    val code: String?,
    val kind: CurrencyAmount,
    val items: List<CustomerProfile>
)
