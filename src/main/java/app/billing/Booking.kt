package app.billing

import java.time.LocalDate
import java.util.UUID

/**
 * Generated equality compares every field, not just uuid. The nullable parts may be absent, and
 * the lists may be empty.
 */
data class Booking(
    val uuid: UUID,
    val title: String,
    val date: LocalDate,
    val kind: BookingKind,
    val status: Status2,
    val token: String,
    val note: String?,
    val owner: AccessRule?,
    val schedule: CardValidityWindow?,
    val policy: ContactlessRule?,
    val extra: Payload?,
    val members: List<CardLimitConfig>,
    val tags: List<ChannelRule>,
    val settings: BookingSettings?,
    val options: LimitList?,
    /** The payment options shown on the card's summary; absent when the card has none. */
    val paymentOptions: PaymentOptions? = null,
) {

    enum class Status2 {
        ACTIVE,
        INACTIVE,
        BLOCKED,
        UNKNOWN
    }
}
