/*
 * Maps payment transaction models into party models: toEntry copies one transaction field by
 * field, converting its amount, and toEntryGroups buckets rejected payments by account, building
 * one record per account that holds its converted entries.
 */
package app.mapping10

import conversion.convert
import app.model10.PaymentTransaction2
import app.model10.RejectedPayments
import app.party.CustomerProfile
import app.party.PartyRecord

/**
 * Arguments are positional, so their order must match CustomerProfile's constructor.
 */
fun toEntry(transaction: PaymentTransaction2) =
    CustomerProfile(transaction.accountName, transaction.accountNumber, transaction.amount.convert(), transaction.deletable,
        transaction.description, transaction.destinationAccountNumber, transaction.editable, transaction.hasStructuredDescription, transaction.name, transaction.paymentDate, transaction.reason, transaction.rejectionDate, transaction.transactionType, transaction.txId
    )

// Groups the rejected payments by account and maps every group to one record; null when there is no list.
fun toEntryGroups(rejected: RejectedPayments) =
    rejected.rejectedPayments?.groupBy {
        // groupBy keeps accounts in first-seen order and transactions in list order.
        it.accountNumber
    }?.map {
        // Each group holds at least one transaction, so first() cannot fail; the record's amount
        // is the first transaction's amount, not a total.
        PartyRecord(
            it.value.first().accountNumber,
            it.value.first().accountName,
            it.value.first().amount.convert(),
            it.value.map { t -> toEntry(t)}
        )
    }
