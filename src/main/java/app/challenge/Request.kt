/*
 * Bundles a request's kind with finance values; token, label and id are its only optional fields,
 * so readers must handle null.
 */
package app.challenge

import app.account3.Destination
import app.finance.BankAccount
import app.finance.CurrencyAmount
import app.finance.RecurringSchedule

data class Request(
    val kind: String,
    val mode: BankAccount,
    val status: CurrencyAmount,
    val source: RecurringSchedule,
    val token: String?,
    val label: String?,
    val id: Destination.OwnerType?
)
