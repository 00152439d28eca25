/*
 * Builds a BookingDetail from a PaymentRequest9 by mapping its card with CardMapper2 and its
 * product with CardMapper, then pairing the two results.
 */
package app.mapper10

import app.billing.BookingDetail
import app.model10.PaymentRequest9

object AccountMapper {
    fun toAccount(booking: PaymentRequest9): BookingDetail {
        val card = CardMapper2.mapCard(booking.card)
        val account = CardMapper.toCard(booking.product)
        return BookingDetail(
            booking = card,
            detail = account
        )
    }
}
