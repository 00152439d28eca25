/*
 * Models a closed set of challenge variants, each pairing a key and optional label with one kind
 * of value: a currency amount, a date, a timestamp or a string. Snapshot instead holds every field
 * as nullable and can be built straight from a Transaction.
 */
package app.challenge

import app.finance.CurrencyAmount
import app.finance.Transaction
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Being sealed, a when over Challenge can list the six subclasses and need no else branch.
 */
sealed class Challenge {

    data class Identified(
        val key: String,
        val label: String?,
        val payload: CurrencyAmount
    ) : Challenge()

    data class Dated(
        val key: String,
        val label: String?,
        val date: LocalDate
    ) : Challenge()

    data class Timestamped(
        val key: String,
        val label: String? = null,
        val timestamp: LocalDateTime
    ) : Challenge() {
        /** [timestamp], under the name the account screen reads it by. */
        val time: LocalDateTime get() = timestamp
    }

    data class Referenced(
        val key: String,
        val label: String?,
        val value: String
    ) : Challenge()

    data class Labeled(
        val key: String,
        val label: String? = null,
        val value: String
    ) : Challenge()

    data class Snapshot(
        val key: String?,
        val label: String?,
        val kind: CurrencyAmount?,
        val date: LocalDate?,
        val timestamp: LocalDateTime?,
        val reference: String?,
        val note: String?
    ) : Challenge() {

        /**
         * Maps by position, so names shift: code becomes key, reference becomes label, category
         * becomes kind, description becomes reference and memo becomes note.
         */
        constructor(transaction: Transaction) : this(
            transaction.code,
            transaction.reference,
            transaction.category,
            transaction.date,
            transaction.timestamp,
            transaction.description,
            transaction.memo
        )
    }
}
