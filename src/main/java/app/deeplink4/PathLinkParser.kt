/*
 * Recognizes deep-link intents whose URI has a fixed scheme and a path starting with a fixed
 * prefix, and turns them into a Destination.Review. canHandle is the gate: it returns false unless
 * the FlagSource is enabled, DeepLinkIntents reports a deep link, and all three required query
 * parameters are present and non-blank. parseIntent is meant to follow a true canHandle; on its
 * own it throws IllegalArgumentException when the data or a parameter is null, but it accepts
 * blank values.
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

class PathLinkParser(
    private val source: FlagSource
) : DeepLinkBase {

    override fun canHandle(intent: Intent?): Boolean {
        if(!source.isEnabled()
            || !DeepLinkIntents.hasDeepLink(intent)
            || intent == null) return false
        val data = intent.data
        return if(data == null || data.scheme != bk_2.a(34136)) {
            false
        } else {
            val firstPath = data.path
            if(firstPath == null || !firstPath.startsWith(bk_2.a(34137))) {
                false
            } else {
                // Each of the three parameters must be non-null and non-blank, so a value made
                // only of spaces fails here even though parseIntent would accept it.
                !getFirstParam(data).isNullOrBlank()
                        && !getSecondParam(data).isNullOrBlank()
                        && !getThirdParam(data).isNullOrBlank()
            }
        }
    }

    override fun parseIntent(intent: Intent): Destination {
        val data = intent.data ?: throw IllegalArgumentException(bk_2.a(34135))

        val firstParam = getFirstParam(data) ?: throw IllegalArgumentException(bk_2.a(34134) + data)
        val secondParam = getSecondParam(data) ?: throw IllegalArgumentException(bk_2.a(34133) + data)
        val thirdParam = getThirdParam(data) ?: throw IllegalArgumentException(bk_2.a(34132) + data)
        // flagSet is true only when the flag parameter exactly equals a fixed value; if the
        // parameter is absent or holds anything else, it is false.
        val flagSet = hasFlagParam(data)

        // The extra read from the intent is null when absent, and it is passed through to
        // LinkParams unchecked.
        return Destination.Review(LinkParams(
            firstParam,
            secondParam,
            thirdParam,
            flagSet,
            intent.getStringExtra(bk_2.a(34131))
        ))
    }

    private fun hasFlagParam(uri: Uri) = uri.getQueryParameter(bk_2.a(34128)) == bk_2.a(34129)

    private fun getFirstParam(uri: Uri) = uri.getQueryParameter(bk_2.a(34127))

    private fun getSecondParam(uri: Uri) = uri.getQueryParameter(bk_2.a(34126))

    private fun getThirdParam(uri: Uri) = uri.getQueryParameter(bk_2.a(34125))

    companion object
}
