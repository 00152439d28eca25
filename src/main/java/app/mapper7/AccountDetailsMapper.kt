/*
 * Converts a payment instruction into an account Record. Account fields go through
 * TransactionMapper, the amount through DateConverter and any recurring details through
 * DateMapper; the other fields are copied unchanged.
 */
package app.mapper7

import app.account5.Record
import app.model10.PaymentInstruction
import conversion.DateConverter
import conversion.DateMapper

object AccountDetailsMapper {
    fun toAccountDetails(input: PaymentInstruction): Record {
        // The creditor account and amount are converted on every call, while the debtor account
        // and recurring details stay null when absent.
        return Record(
            primary = TransactionMapper.toAccountEntry(input.creditorAccount),
            account = DateConverter.toAmount(input.amount),
            secondary = input.debtorAccount?.let { TransactionMapper.toTransactionEntry(it) },
            title = input.creditorBic,
            terms = input.recurringDetails?.let { DateMapper.toRecurringSchedule(it) },
            code = input.structuredDescription,
            comment = input.freeDescription,
            date = input.requestedExecutionDate
        )
    }
}
