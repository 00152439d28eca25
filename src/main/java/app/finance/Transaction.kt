package app.finance

import java.time.LocalDate
import java.time.LocalDateTime

/** A transaction as the lists and details show it; every field may be missing. */
data class Transaction(
    val code: String? = null,
    val reference: String? = null,
    val category: CurrencyAmount? = null,
    val date: LocalDate? = null,
    val timestamp: LocalDateTime? = null,
    val description: String? = null,
    val memo: String? = null,
)
