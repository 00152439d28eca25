/*
 * Turns an incoming deep-link Intent into a summary destination. handle reads the intent's URI,
 * requires a transaction UUID from a query parameter and an ActionType from the subclass's
 * resolveDestination, then wraps them in a TransactionStatus with an optional extra parameter and
 * a flag. A missing URI, UUID or destination throws IllegalArgumentException.
 */
package app.deeplink6

import android.content.Intent
import android.net.Uri
import app.data2.ActionType
import app.data2.Destination
import app.data2.TransactionStatus
import app.deeplink.api.DeepLinkBase
import java.util.UUID

abstract class DeepLinkHandler : DeepLinkBase {

    companion object {}

    final override fun handle(intent: Intent): Destination {
        val uri =
            requireNotNull(intent.data) { app.strings.StringLookup.get(54791) }
        val transactionId =
            requireNotNull(parseUuid(uri)) { app.strings.StringLookup.get(54790) + uri }
        val extraParameter = uri.getQueryParameter(app.strings.StringLookup.get(54786))
        // The flag is true only when the parameter matches one looked-up value, so an absent
        // parameter gives false.
        val flagEnabled = uri.getQueryParameter(app.strings.StringLookup.get(54787)) == app.strings.StringLookup.get(54788)
        val destination =
            requireNotNull(resolveDestination(uri)) { app.strings.StringLookup.get(54789) + uri }

        val status = TransactionStatus(destination, transactionId, extraParameter, flagEnabled)
        return Destination.Summary(status)
    }

    abstract fun resolveDestination(uri: Uri): ActionType?

    fun parseUuid(uri: Uri): UUID? {
        val stringUuid = uri.getQueryParameter(app.strings.StringLookup.get(54793))
        // An absent or malformed value gives null instead of throwing, which leaves the error to
        // handle's requireNotNull.
        return stringUuid?.let { runCatching { UUID.fromString(it) }.getOrNull() }
    }
}
