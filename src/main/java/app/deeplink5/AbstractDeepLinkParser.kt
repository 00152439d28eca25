/*
 * Recognises and parses deep-link intents whose lowercased path ends with a configured suffix.
 * matches gates an intent on a feature flag, a deep-link check, the scheme, the path and two
 * non-blank query parameters. parseUri then builds a QrPayload from the URI's query parameters.
 * Subclasses supply the suffix and the resolve step declared by DeepLinkParser.
 */
package app.deeplink5

import android.content.Intent
import android.net.Uri
import app.deeplink7.DeepLinkIntents
import app.payments.QrPayload
import app.preferences.FlagSource
import app.strings.bk_2
import java.util.Locale

abstract class AbstractDeepLinkParser(
    private val flags: FlagSource,
    private val pathSuffix: String,
) : DeepLinkParser {

    override fun parseUri(uri: Uri): QrPayload {
        val uriParam = uri.getQueryParameter(bk_2.a(38562))
        val signatureParam = uri.getQueryParameter(bk_2.a(38563))

        require(!uriParam.isNullOrBlank()) { bk_2.a(38567) + uri }
        require(!signatureParam.isNullOrBlank()) { bk_2.a(38566) + uri }

        // Only an exact match on this parameter gives QR_OBTAVEX; any other value, including a
        // missing parameter, gives UNIVERSAL_LINK.
        val source = if (uri.getQueryParameter(bk_2.a(38564)) == bk_2.a(38565)) {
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
        val scheme = data.scheme?.lowercase(Locale.ROOT) == bk_2.a(38569)
        val path = data.path?.lowercase(Locale.ROOT)
        // The path is lowercased before the suffix test, so a pathSuffix with uppercase letters
        // never matches, and a null path always fails.
        val pathMatches = path?.endsWith(pathSuffix) == true
        val containsUri = path?.contains(bk_2.a(38570)) == true
        val hasUri = !data.getQueryParameter(bk_2.a(38571)).isNullOrBlank()
        val hasSignature = !data.getQueryParameter(bk_2.a(38572)).isNullOrBlank()
        return scheme && pathMatches && containsUri && hasUri && hasSignature
    }
}
