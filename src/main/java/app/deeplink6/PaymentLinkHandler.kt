/*
 * Accepts links only while the flag source is enabled and the intent has a deep link. The scheme
 * must be one of three looked-up values, the authority must equal a looked-up value, and the link
 * must carry a transaction UUID and a type parameter that resolves to CONSENT or PAYMENT.
 */
package app.deeplink6

import android.content.Intent
import android.net.Uri
import app.data2.ActionType
import app.deeplink7.hasDeepLink
import app.preferences.FlagSource

class PaymentLinkHandler(
    private val settings: FlagSource
) : DeepLinkHandler() {

    companion object {}

    /**
     * The scheme is lowercased before it is compared, and a null scheme falls to else and gives
     * false.
     */
    private fun isPaymentScheme(uri: Uri) = when (uri.scheme?.lowercase()) {
        app.strings.StringLookup.get(54761),
        app.strings.StringLookup.get(54762),
        app.strings.StringLookup.get(54763) -> true

        else -> false
    }

    override fun canHandle(intent: Intent?): Boolean {
        var handled = false

        if (settings.isEnabled() && intent.hasDeepLink()) {
            intent?.data?.let { uri ->
                val hasAuthority = uri.authority == app.strings.StringLookup.get(54764)
                val hasTransactionUid = parseUuid(uri) != null
                // resolveDestination also serves as the type check, so only the two recognized
                // type values pass. handle resolves the type again later.
                val hasType = resolveDestination(uri) != null
                handled = isPaymentScheme(uri) && hasAuthority && hasTransactionUid && hasType
            }
        }

        return handled
    }

    override fun resolveDestination(uri: Uri) = when (uri.getQueryParameter(app.strings.StringLookup.get(54766))) {
        app.strings.StringLookup.get(54767) -> ActionType.CONSENT
        app.strings.StringLookup.get(54768) -> ActionType.PAYMENT
        else -> null
    }
}
