/*
 * Converts a transaction into a reference, returning null when its reference or any kind is
 * missing.
 */
package app.accounts

import app.finance.Transaction
import app.payment3.Reference

internal object TransactionMapper {
  fun toTransaction(transaction: Transaction): Reference? {
    val reference = transaction.reference ?: return null
    // Category takes precedence; empty descriptions are skipped.
    val kind =
      transaction.category?.let(Reference.Kind::CardKind)
        ?: transaction.description?.takeIf(String::isNotEmpty)?.let(Reference.Kind::TokenKind)
        ?: return null

    return Reference(name = reference, kind = kind)
  }
}
