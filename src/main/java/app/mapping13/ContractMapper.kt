/*
 * Converts a Transaction into a Record. A null amount stays null, and null action or information
 * lists become empty lists. Actions go through mapSubscription, so a Failed action without
 * required details throws out of this call.
 */
package app.mapping13

import app.challenge.Record
import conversion.DateConverter
import app.model10.Transaction

fun mapContract(transaction: Transaction): Record {
  return Record(
    transaction.amount?.let(DateConverter::toCurrencyAmount),
    transaction.batch,
    transaction.instantPayment,
    transaction.reservation,
    transaction.timestamp,
    transaction.transactionActions.orEmpty().map(::mapSubscription),
    mapPaymentType(transaction.transactionCategory),
    transaction.transactionInformation.orEmpty().map(::mapGroup),
    transaction.transactionTitle,
    transaction.transactionType,
    transaction.txId
  )
}
