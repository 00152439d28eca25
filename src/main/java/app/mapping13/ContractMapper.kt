package app.mapping13

import app.challenge.Record
import conversion.DateConverter
import app.model10.Transaction

/**
 * Null action and information lists become empty lists; a null amount stays null.
 */
fun mapContract(transaction: Transaction): Record {
  return Record(
    transaction.amount?.let(DateConverter::toCurrencyAmount),
    transaction.isBatch,
    transaction.isInstantPayment,
    transaction.isReservation,
    transaction.timestamp,
    transaction.transactionActions.orEmpty().map(::mapSubscription),
    mapPaymentType(transaction.category),
    transaction.transactionInformation.orEmpty().map(::mapGroup),
    transaction.title,
    transaction.transactionType,
    transaction.transactionId
  )
}
