package ui.viewmodel2

import app.billing.Booking
import app.billing.PaymentOptions
import app.result.Result2

/**
 * State the UI draws at any moment.
 * - [options]: immutable facts from the caller.
 * - [selection]: the user's current choice.
 */
data class ScreenState(
    val options: Booking,
    val selection: PaymentOptions.PaymentMethod = PaymentOptions.PaymentMethod.NoMethod,
    val outcome: Result2? = null,
)
