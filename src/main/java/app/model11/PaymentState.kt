/*
 * Closed set of payment states; DetailsState carries a CheckoutInfo and MapState a string map.
 */
package app.model11

sealed class PaymentState {
    data object Closed : PaymentState()
    data class DetailsState(val details: CheckoutInfo) : PaymentState()
    data class MapState(val map: Map<String, String>) : PaymentState()
    data object Empty : PaymentState()
}
