/*
 * Immutable record of one customer's data; only reference, label and confirmed may be null, and
 * every other field must be supplied.
 */
package app.party

import app.finance.CurrencyAmount
import java.time.LocalDate

data class CustomerProfile(
    val reference: String?,
    val code: String,
    val kind: CurrencyAmount,
    val active: Boolean,
    val label: String?,
    val region: String,
    val verified: Boolean,
    val confirmed: Boolean?,
    val title: String,
    val birthDate: LocalDate,
    val documentNumber: String,
    val expiryDate: LocalDate,
    val street: String,
    val city: String
)
