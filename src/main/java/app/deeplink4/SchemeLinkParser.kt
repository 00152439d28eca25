/*
 * Recognizes deep-link intents whose URI has a fixed scheme and authority, and builds a
 * Destination.Review from three required query parameters, a flag parameter and an optional intent
 * extra. canHandle returns true only when the FlagSource is enabled, DeepLinkIntents reports a
 * deep link, and all three parameters are non-blank. parseIntent relies on that check, and itself
 * throws IllegalArgumentException only when the data or a parameter is null.
 */
package app.deeplink4

import android.content.Intent
import android.net.Uri
import app.data2.Destination
import app.data2.LinkParams
import app.deeplink.api.DeepLinkBase
import app.deeplink7.DeepLinkIntents
import app.preferences.FlagSource
import app.strings.bk_2

class SchemeLinkParser(
    private val source: FlagSource
): DeepLinkBase {

    override fun canHandle(intent: Intent?): Boolean {
        if(!source.isEnabled()
            || !DeepLinkIntents.hasDeepLink(intent)
            || intent == null) return false
        val data = intent.data
        // Unlike PathLinkParser, the path is never inspected; the scheme and the authority must
        // both match exactly, including case.
        return if(data == null
            || data.scheme != bk_2.a(33993)
            || data.authority != bk_2.a(33994)) {
            false
        } else {
            !getFirstParam(data).isNullOrBlank()
                && !getThirdParam(data).isNullOrBlank()
                && !getSecondParam(data).isNullOrBlank()
        }
    }

    override fun parseIntent(intent: Intent): Destination {
        val data = intent.data ?: throw IllegalArgumentException(bk_2.a(33992))

        val firstParam = getFirstParam(data) ?: throw IllegalArgumentException(bk_2.a(33991) + data)
        val secondParam = getSecondParam(data) ?: throw IllegalArgumentException(bk_2.a(33990) + data)
        val thirdParam = getThirdParam(data) ?: throw IllegalArgumentException(bk_2.a(33989) + data)
        val flagSet = hasFlagParam(data)

        return Destination.Review(LinkParams(
            firstParam,
            secondParam,
            thirdParam,
            flagSet,
            intent.getStringExtra(bk_2.a(33988))
        ))
    }

    /**
     * This is an exact string comparison, so an absent parameter gives null, which never equals
     * the expected value, and flagSet is then false.
     */
    private fun hasFlagParam(uri: Uri) = uri.getQueryParameter(bk_2.a(33985)) == bk_2.a(33986)

    private fun getFirstParam(uri: Uri) = uri.getQueryParameter(bk_2.a(33984))

    private fun getSecondParam(uri: Uri) = uri.getQueryParameter(bk_2.a(33983))

    private fun getThirdParam(uri: Uri) = uri.getQueryParameter(bk_2.a(33982))

    companion object
}
