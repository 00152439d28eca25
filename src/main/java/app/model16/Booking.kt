/*
 * Holds optional booking details; every field defaults to null, so any subset may be set.
 */
package app.model16

import app.finance.Country
import java.time.LocalDate

data class Booking(
    val category: DocumentType? = null,
    val title: String? = null,
    val startDate: LocalDate? = null,
    val endDate: LocalDate? = null,
    val price: Country? = null
)
