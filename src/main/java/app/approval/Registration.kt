/*
 * Holds one registration: a name, a JOINT or SINGLE mode, a start and end date, links, tags, and
 * an optional contact and second address.
 */
package app.approval

import app.finance.BankAccount
import java.net.URI
import java.time.LocalDate

data class Registration(
    val name: String,
    val mode: Mode,
    val startDate: LocalDate,
    val endDate: LocalDate,
    val homepage: URI,
    val contact: BankAccount?,
    val photoUri: URI,
    val tags: List<String>,
    val primaryAddress: PostalAddress,
    val secondaryAddress: PostalAddress?,
) {
    enum class Mode {
        JOINT,
        SINGLE
    }
}
