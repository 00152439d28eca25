package app.mapping

import app.model10.PaymentsInsufficientBalance
import app.model10.ScheduledPayment2
import conversion.convert
import invoices.Group
import invoices.Invoice

/**
 * Maps the payments that lack balance to the payee list's groups, the way
 * app.mapping10.toEntryGroups maps the rejected payments.
 */
object ItemListMapper {

    /**
     * Groups the payments by account, in first-seen order; each group takes the account number and
     * name of its first payment. A missing list gives no groups. An account without a name gets an
     * empty one, as the group and the payee need a name.
     */
    fun toItems(balance: PaymentsInsufficientBalance): List<Group> =
        balance.paymentsInsufficientBalance.orEmpty()
            .groupBy { it.accountNumber }
            .map { (_, payments) ->
                Group(
                    title = payments.first().accountNumber,
                    code = payments.first().accountName.orEmpty(),
                    entries = payments.map(::toInvoice),
                )
            }

    /**
     * One payment as the payee list and its detail screen read it: the account it is paid from
     * (number and name), the payee's name and account, the amount and the date; the description
     * is the note, the expiry description the insight text, and a missing structured-description
     * flag counts as false.
     */
    private fun toInvoice(payment: ScheduledPayment2) =
        Invoice(
            id = payment.txId,
            title = payment.accountNumber,
            subtitle = payment.accountName.orEmpty(),
            description = payment.name,
            status = payment.destinationAccountNumber,
            owner = payment.amount.convert(),
            note = payment.description,
            active = payment.editable,
            reference = payment.transactionType,
            dueDate = payment.paymentDate,
            memo = payment.expiryDescription,
            archived = payment.deletable,
            pinned = payment.hasStructuredDescription == true,
        )
}
