/*
 * Reservation name, email, code and date with data-class equality and copy.
 */
package booking

import java.time.LocalDate

data class ReservationInfo(
    val name: String,
    val email: String,
    val code: String,
    val date: LocalDate,
)
