/*
 * Turns a deep-link intent into a payment detail destination, using two required parameters and an
 * optional flag parameter. canHandle checks the feature flag, the deep-link marker, the scheme,
 * the path prefix and that both required parameters are present. parse then builds a QrPaymentInfo
 * and takes the referrer from an intent extra rather than from the URI.
 */
package app.deeplink3

import android.content.Intent
import android.net.Uri
import app.data2.Destination
import app.data2.QrPaymentInfo
import app.deeplink.api.DeepLinkBase
import app.deeplink7.hasDeepLink
import app.preferences.FlagSource
import app.strings.StringLookup

class FragmentDeepLinkParser(
    private val flagSource: FlagSource
): DeepLinkBase {

    // Reads the parameter from the URI fragment when it parses, otherwise from the URI itself
    private fun getQueryParam(uri: Uri, key: String): String? {
        // A fragment such as "x?a=1" is itself parsed as a URI, so parameters after the '#' are
        // read from there; with no fragment, the outer query string is used.
        val base = uri.fragment?.let { Uri.parse(it) } ?: uri
        return base.getQueryParameter(key)
    }

    private fun getPrimaryParam(uri: Uri): String? = getQueryParam(uri, StringLookup.get(29535))

    private fun getSecondaryParam(uri: Uri): String? = getQueryParam(uri, StringLookup.get(29536))

    /**
     * A missing parameter gives null, which never equals the lookup value, so the flag is false.
     */
    private fun hasFlagParam(uri: Uri): Boolean =
        getQueryParam(uri, StringLookup.get(29537)) == StringLookup.get(29538)

    override fun parse(intent: Intent): Destination {
        val uri = intent.data ?: throw IllegalArgumentException(StringLookup.get(29543))
        val secondary = getSecondaryParam(uri)
        val primary = getPrimaryParam(uri)
        val payed = hasFlagParam(uri)

        // These throw IllegalArgumentException with the URI appended, and smart-cast both values
        // to non-null for the constructor.
        require(!secondary.isNullOrBlank()) { StringLookup.get(29542) + uri }
        require(!primary  .isNullOrBlank()) { StringLookup.get(29541) + uri }

        return Destination.Detail(
            QrPaymentInfo(
                transactionId = secondary,
                secureCode = primary,
                isQRSource = payed,
                referrer = intent.getStringExtra(StringLookup.get(29540))
            )
        )
    }

    /**
     * A null intent, missing data or a disabled flag yields false; the checks stop at the first
     * failure.
     */
    override fun canHandle(intent: Intent?): Boolean =
        flagSource.isEnabled() &&
            intent.hasDeepLink() &&
            intent?.data?.let { uri ->
                uri.scheme ==  StringLookup.get(29544) &&
                uri.path?.startsWith( StringLookup.get(29545)) == true &&
                !getSecondaryParam(uri).isNullOrBlank() &&
                !getPrimaryParam(uri).isNullOrBlank()
            } ?: false

    companion object {

    }
}
