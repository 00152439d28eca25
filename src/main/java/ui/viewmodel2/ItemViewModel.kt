/*
 * Holds a chosen payment method and forwards dismiss and text-input events unchanged to an
 * injected listener.
 */
package ui.viewmodel2

import androidx.lifecycle.ViewModel
import app.billing.FeatureFlags
import app.billing.PaymentOptions
import app.strings.StringLookup

class ItemViewModel(
    private val listener: ItemListener,
    val source : FeatureFlags,
) : ViewModel(){
    /**
     * Reading this before it is assigned throws, so callers must set it first.
     */
    lateinit var selection: PaymentOptions.PaymentMethod
    /** Send events to the rest of the app. */
    fun close() = listener.onDismiss()
    fun submit(input:String) = listener.onInput(input)
    companion object{
        init {
            StringLookup.registerClass(ItemViewModel::class.java, 327)
        }
    }
    interface ItemListener {
        fun onInput(
            updated: String
        )
        fun onDismiss()
    }
}
