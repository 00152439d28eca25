package app.approval

import app.finance.BankAccount
import java.time.LocalDate

/**
 * [date] と [schedule] は必須、[flag]/[label]/[note]/[tag] は省略可能。
 */
data class DateFilter(
    val date: LocalDate,
    val schedule: BankAccount,
    val flag: Boolean? = null,
    val label: String? = null,
    val note: String? = null,
    val tag: String? = null,
)
