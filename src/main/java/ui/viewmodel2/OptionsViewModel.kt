/*
 * Carries a booking and a customer segment for display, and forwards the screen's two actions,
 * choosing a payment method and closing, to an OptionsListener.
 */
package ui.viewmodel2

import androidx.lifecycle.ViewModel
import app.account6.CustomerSegment
import app.billing.Booking
import app.billing.PaymentOptions
import app.strings.StringLookup

class OptionsViewModel(
    private val listener: OptionsListener,
    val options: Booking,
    val store : CustomerSegment,
) : ViewModel() {
    /** Send events to the rest of the app. */

    fun select(method: PaymentOptions.PaymentMethod) = listener.onMethodSelected(method)

    fun close() = listener.onDismiss()
    companion object{
        init {
            // Runs once when the class is initialized, registering it with StringLookup under a
            // fixed id.
            StringLookup.registerClass(OptionsViewModel::class.java, 326)
        }

    }
    interface OptionsListener {
        fun onMethodSelected(
            updated: PaymentOptions.PaymentMethod
        )
        fun onDismiss()
    }
}
