package app.account3

import app.finance.BankAccount
import app.finance.CurrencyAmount
import app.finance.RecurringSchedule
import app.model10.Account3
import conversion.AmountMapper
import java.time.LocalDate

/**
 * A transfer to one counter account: who and what is paid, when and how often, and the options
 * sent with it.
 */
data class Destination(
    val id: String,
    val name: String,
    val amount: CurrencyAmount,
    val account: Account3,
    val freeDescription: String? = null,
    val structuredDescription: String? = null,
    val reference: String? = null,
    val paymentRoute: PaymentRoute? = null,
    val paymentDate: LocalDate? = null,
    val recurringSchedule: RecurringSchedule? = null,
    val priority: Priority? = null,
    val ownerType: OwnerType? = null,
    val editStandingOrderUuid: String? = null,
    val paymentReasonId: String? = null,
    val addPayeeToAddressBook: Boolean? = null,
    val instructions: String? = null,
    val purpose: String? = null,
    /** Whether the payee's name was confirmed for the counter [account]; the detail screen marks it. */
    val isVerified: Boolean = false,
) {
    /** The same as [amount], shown as the detail screen's header image. */
    val image: CurrencyAmount get() = amount

    /** The counter [account] in the app's form, as the detail screen formats it after the name. */
    val bookingKind: BankAccount get() = AmountMapper.map(account)

    /** The same as [structuredDescription]: the structured reference, shown grouped. */
    val identifier: String? get() = structuredDescription

    /** The same as [freeDescription]. */
    val notes: String? get() = freeDescription

    /** The IBAN of the counter [account]. */
    val iban: String? get() = account.iban

    /** The same as [paymentDate]. */
    val date: LocalDate? get() = paymentDate

    /** The same as [recurringSchedule]. */
    val schedule: RecurringSchedule? get() = recurringSchedule

    /** Whether the counter account belongs to a person or a business. */
    enum class OwnerType {
        PERSONAL,
        BUSINESS,
        UNKNOWN,
    }

    /** How fast the transfer is to be carried out. */
    enum class Priority {
        NORMAL,
        URGENT,
    }
}
