/*
 * Payee data whose fields are all nullable and default to null, so an instance can be built by
 * naming only the known fields.
 */
package app.account3

import app.finance.BankAccount
import app.finance.CurrencyAmount
import app.finance.RecurringSchedule
import app.ui.ActionButton

data class PayeeLookup(
    val payeeId: String? = null,
    val nickname: String? = null,
    val source: BankAccount? = null,
    val options: CurrencyAmount? = null,
    val country: String? = null,
    val currency: String? = null,
    val limits: RecurringSchedule? = null,
    val verification: ActionButton.Variant? = null,
)
