package payment.contactless

import app.account6.CustomerSegment
import app.billing.Booking
import app.billing.BookingKind
import app.billing.ContactlessRule
import app.billing.ContactlessRule.ContactlessState
import app.billing.RequestState
import app.result.Result2

/**
 * A missing policy gives NOT_CONTACTLESS and counts as not PENDING, so a WORLDLINE booking without
 * a policy is ready. flagged starts false and result starts null.
 */
data class PaymentState(
    val payment: Booking,
    val kind: CustomerSegment,
    val contactless: ContactlessState,
    val ready: Boolean,
    val flagged: Boolean = false,            // changed by setContactless()
    val result: Result2? = null
) {
    /**
     * Minimal constructor.
     *
     * contactless  -> from payment.policy?.contactlessState, NOT_CONTACTLESS when absent
     * ready        -> true only for WORLDLINE bookings whose policy rule is not PENDING
     */
    constructor(
        payment : Booking,
        kind    : CustomerSegment
    ) : this(
        payment      = payment,
        kind         = kind,
        contactless  = payment.policy?.contactlessState
                       ?: ContactlessRule.ContactlessState.NOT_CONTACTLESS,
        ready        = payment.kind == BookingKind.WORLDLINE
                       && payment.policy?.rule != RequestState.PENDING
    )
}
