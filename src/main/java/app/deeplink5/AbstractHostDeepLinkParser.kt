/*
 * Follows the same matching and parsing flow as the path-based parser, but recognises an intent by
 * its scheme and by a lowercased authority exactly equal to host. parseUri requires two non-blank
 * query parameters and chooses the payload source from a third one.
 */
package app.deeplink5

import android.content.Intent
import android.net.Uri
import app.deeplink7.DeepLinkIntents
import app.payments.QrPayload
import app.preferences.FlagSource
import app.strings.bk_2
import java.util.Locale

abstract class AbstractHostDeepLinkParser(
    private val flags: FlagSource,
    private val host: String,
) : DeepLinkParser {

    override fun parseUri(uri: Uri): QrPayload {
        val uriParam = uri.getQueryParameter(bk_2.a(38533))
        val signatureParam = uri.getQueryParameter(bk_2.a(38534))

        // Blank or missing values fail with IllegalArgumentException, whose message ends with the
        // full URI.
        require(!uriParam.isNullOrBlank()) { bk_2.a(38538) + uri }
        require(!signatureParam.isNullOrBlank()) { bk_2.a(38537) + uri }

        val source = if (uri.getQueryParameter(bk_2.a(38535)) == bk_2.a(38536)) {
            QrPayload.Source.QR_OBTAVEX
        } else {
            QrPayload.Source.UNIVERSAL_LINK
        }

        return QrPayload(uriParam, signatureParam, source)
    }

    override fun matches(intent: Intent?): Boolean {
        if (!flags.isEnabled()) return false
        if (!DeepLinkIntents.hasDeepLink(intent)) return false
        val data = intent?.data ?: return false
        val scheme = data.scheme?.lowercase(Locale.ROOT) == bk_2.a(38540)
        // Only the URI's authority is lowercased, so a host containing uppercase letters never
        // matches; a null authority also fails.
        val authorityMatches = data.authority?.lowercase(Locale.ROOT) == host
        val hasUri = !data.getQueryParameter(bk_2.a(38541)).isNullOrBlank()
        val hasSignature = !data.getQueryParameter(bk_2.a(38542)).isNullOrBlank()
        return scheme && authorityMatches && hasUri && hasSignature
    }
}
