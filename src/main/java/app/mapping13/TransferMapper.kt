/*
 * Builds a Session from a Transaction2. Amount is converted only when present, and the category
 * goes through mapPaymentType.
 */
package app.mapping13

import app.challenge.Session
import conversion.DateConverter
import app.model10.Transaction2

fun mapTransfer(transaction: Transaction2): Session {
  return Session(
    transaction.amount?.let(DateConverter::toCurrencyAmount),
    transaction.timestamp,
    mapPaymentType(transaction.transactionCategory),
    transaction.transactionTitle,
    transaction.transactionType,
    transaction.txId,
    transaction.reservation
  )
}
