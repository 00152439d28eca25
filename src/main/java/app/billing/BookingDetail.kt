/*
 * Pairs a booking with the named code that describes it.
 */
package app.billing

data class BookingDetail(
    val booking: Booking,
    val detail: NamedCode
)
