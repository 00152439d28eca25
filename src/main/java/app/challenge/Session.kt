/*
 * Holds a nullable session amount with a timestamp, a Kind, three text fields and an active flag.
 */
package app.challenge

import app.finance.CurrencyAmount
import java.time.LocalDateTime

data class Session(
    val session: CurrencyAmount?,
    val timestamp: LocalDateTime,
    val kind: Kind,
    val code: String,
    val message: String,
    val detail: String,
    val active: Boolean
)
