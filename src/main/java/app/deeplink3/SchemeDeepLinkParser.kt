/*
 * Builds the same payment detail destination as the fragment-based parser, but reads parameters
 * only from the URI's own query string. It matches on scheme plus an exact authority rather than a
 * path prefix. canHandle requires the flag, the deep-link marker and both non-blank required
 * parameters. parse rechecks those parameters and adds a referrer taken from an intent extra.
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

class SchemeDeepLinkParser(
    private val flagSource: FlagSource
): DeepLinkBase{

    private fun getPrimaryParam(uri: Uri): String? = uri.getQueryParameter(StringLookup.get(29483))

    private fun getSecondaryParam(uri: Uri): String? = uri.getQueryParameter(StringLookup.get(29484))

    /**
     * An absent parameter returns null, which never equals the lookup value, so the result is
     * false.
     */
    private fun hasFlagParam(uri: Uri): Boolean = uri.getQueryParameter(StringLookup.get(29485)) == StringLookup.get(29486)

    override fun parse(intent: Intent): Destination {
        val uri = intent.data ?: throw IllegalArgumentException(StringLookup.get(29491))
        val secondaryParam = getSecondaryParam(uri)
        val primaryParam = getPrimaryParam(uri)
        val imageUrlParam = intent.getStringExtra(StringLookup.get(29488))
        val hasFlagParam = hasFlagParam(uri)

        // These repeat canHandle's presence checks and throw IllegalArgumentException with the URI
        // appended when a parameter is missing or blank.
        require(!secondaryParam.isNullOrBlank()) { StringLookup.get(29490) + uri }
        require(!primaryParam.isNullOrBlank()) { StringLookup.get(29489) + uri }

        return Destination.Detail(
            QrPaymentInfo(
                transactionId = secondaryParam,
                secureCode = primaryParam,
                isQRSource = hasFlagParam,
                referrer = imageUrlParam
            )
        )
    }

    override fun canHandle(intent: Intent?): Boolean =
        flagSource.isEnabled() &&
                intent.hasDeepLink() &&
                intent?.data?.let { uri ->
                    uri.scheme == StringLookup.get(29492) &&
                        uri.authority == StringLookup.get(29493) &&
                        !getSecondaryParam(uri).isNullOrBlank() &&
                        !getPrimaryParam(uri).isNullOrBlank()
                } ?: false

    companion object
}
