/*
 * One dated schedule entry with a paid flag, two contacts and a link.
 */
package app.approval

import app.finance.BankAccount
import java.net.URI
import java.time.LocalDate

data class ScheduleEntry(
    val date: LocalDate,
    val isPaid: Boolean,
    val firstContact: BankAccount?,
    val secondContact: BankAccount,
    val link: URI,
)
