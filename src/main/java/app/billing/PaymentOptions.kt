/*
 * Bundles a list of payment methods with an amount, a title and checkout info into one value; only
 * the nested method types are serializable.
 */
package app.billing

import app.finance.CurrencyAmount
import app.model11.CheckoutInfo
import kotlinx.serialization.Serializable

data class PaymentOptions(
    val entries: List<PaymentMethod>,
    val settings: CurrencyAmount,
    val title: String,
    val method: CheckoutInfo

) {


    @Serializable
    sealed class PaymentMethod {

        /**
         * Singleton case that carries no card provider.
         */
        @Serializable
        data object NoMethod : PaymentMethod()

        @Serializable
        data class CardMethod(val cardProvider: CardProvider) : PaymentMethod()
    }


}
