/*
 * Turns an account error kind into a callback call, passing the redirect URI read from the error
 * when there is one.
 */
package app.dialog5

import app.coroutines.extractErrorModel
import java.net.URI
import model3.AccountEvent

object RedirectHandler {
    /**
     * A null kind takes the else branch and calls back with null only when notifyOtherwise is
     * true.
     */
    fun handleResult(kind: AccountEvent.ErrorEvent?, e: Throwable? = null, notifyOtherwise: Boolean = true, function: (URI?) -> Unit) {
        when (kind) {
                AccountEvent.ErrorEvent.REDIRECT -> function(extractUri(e))
                AccountEvent.ErrorEvent.BLOCKING_ERROR -> function(null)
                else -> if (notifyOtherwise) function(null)
            }
    }

    private fun extractUri(e: Throwable?): URI? {
        return e?.extractErrorModel()?.uri
    }
}
