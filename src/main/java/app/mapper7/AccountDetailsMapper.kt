/*
 * Builds a Record from a payment instruction by handing the creditor and debtor accounts to
 * TransactionMapper, the amount to DateConverter and the recurring details to DateMapper.
 */
package app.mapper7

import app.account5.Record
import app.model10.PaymentInstruction
import conversion.DateConverter
import conversion.DateMapper

object AccountDetailsMapper {
    fun toAccountDetails(input: PaymentInstruction): Record {
        // The creditor account is always converted, while a missing debtor account or missing
        // recurring details leave origin and recurring null.
        return Record(
            destination = TransactionMapper.toAccountEntry(input.creditorAccount),
            transfer = DateConverter.toAmount(input.amount),
            origin = input.debtorAccount?.let { TransactionMapper.toTransactionEntry(it) },
            routingCode = input.creditorBic,
            recurring = input.recurringDetails?.let { DateMapper.toRecurringSchedule(it) },
            shortNote = input.structuredDescription,
            memo = input.freeDescription,
            executionDate = input.requestedExecutionDate
        )
    }
}
