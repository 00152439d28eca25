/*
 * Holds a booking's required date and host, plus an optional interval, start and end dates, and
 * booking cap, each defaulting to null.
 */
package app.finance

import sync.AlertDialogHost

import java.io.Serializable
import java.time.LocalDate

data class BookingSettings(
        val date: LocalDate,
        val host:AlertDialogHost,
        val interval: Int? =null,
        val startDate: LocalDate? = null,
        val endDate: LocalDate? = null,
    val maxBookings: Int? = null,
) : Serializable
