package payee.check

import account.BookingSettings
import app.account3.Destination

/**
 * Payment context of the payee name check.
 */
data class PayeeFlow(
    private val settings: Destination,
    val request: BookingSettings,
    val queue: ArrayDeque<Any>
)
