/*
 * Holds a contactless type set from outside and hands retry straight to the callback's onDismiss.
 */
package payment.contactless

import androidx.lifecycle.ViewModel
import app.billing.ContactlessRule.ContactlessState
import app.strings.StringLookup

class PaymentViewModel(
    private val callback: Callback
) : ViewModel() {

    /**
     * Reading it before assignment throws.
     */
    lateinit var contactlessType: ContactlessState

    interface Callback {
        fun onDismiss()
    }

    companion object {
        init {
            StringLookup.register(PaymentViewModel::class.java, 568)
        }
    }

    fun retry() {
        callback.onDismiss()
    }
}
