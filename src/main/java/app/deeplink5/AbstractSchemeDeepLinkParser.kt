/*
 * Recognises deep links by scheme plus an authority that either equals or merely contains a
 * configured string. It parses them by splitting the whole URI text instead of reading query
 * parameters, and always tags the result QR_CURRENCE.
 */
package app.deeplink5

import android.content.Intent
import android.net.Uri
import app.deeplink7.DeepLinkIntents
import app.payments.QrPayload
import app.preferences.FlagSource
import app.strings.bk_2
import java.util.Locale

abstract class AbstractSchemeDeepLinkParser(
    private val authority: String,
    private val exactAuthority: Boolean,
    private val flags: FlagSource,
) : DeepLinkParser {

    private fun matchesAuthority(uri: Uri): Boolean {
        val uriAuthority = uri.authority?.lowercase(Locale.ROOT)
        return if (exactAuthority) {
            uriAuthority == authority
        } else {
            // In substring mode any authority that contains the configured string matches, for
            // example a longer host that embeds it.
            uriAuthority?.contains(authority) == true
        }
    }

    override fun parseUri(uri: Uri): QrPayload {
        // The split is case-insensitive. Text before the first separator, minus its last
        // character, becomes the request. Text between the first and second separator becomes the
        // signature, and any later pieces are ignored.
        val parts = uri.toString().split(bk_2.a(38835), ignoreCase = true)
        if (parts.size < 2) {
            throw IllegalArgumentException(bk_2.a(38837))
        }
        val request = parts[0].dropLast(1)
        val signature = parts[1]
        require(signature.isNotBlank()) { bk_2.a(38836) }
        return QrPayload(request, signature, QrPayload.Source.QR_CURRENCE)
    }

    override fun matches(intent: Intent?): Boolean {
        if (!flags.isEnabled()) return false
        if (!DeepLinkIntents.hasDeepLink(intent)) return false
        val data = intent?.data ?: return false
        return data.scheme?.lowercase(Locale.ROOT) == bk_2.a(38839) && matchesAuthority(data)
    }
}
