/*
 * Holds one optional dated, labelled entry with an amount and a total.
 */
package app.model16

import app.finance.Country
import java.time.LocalDate

data class Schedule(
    val date: LocalDate? = null,
    val label: String? = null,
    val amount: Country? = null,
    val total: Country? = null
)
