package app.payment

import app.finance.CurrencyAmount
import java.net.URI

/**
 * The host that a payment session hands its result to: the uri to continue with and, for bank
 * payments, the amount of the chosen record.
 */
interface Navigator2 {
    fun onResult(uri: URI?, amount: CurrencyAmount?)

    /** [onResult] under the name the sessions call; card payments pass no amount. */
    fun openUri(uri: URI?, amount: CurrencyAmount? = null) = onResult(uri, amount)
}
