/*
 * Decides whether an intent carries an acceptable link and maps any accepted link to the fixed
 * action type given at construction, while the inherited handle builds the result. canHandle only
 * checks the URI once the flag source is enabled and the intent has a deep link. It then requires
 * the URI to be hierarchical, match a path pattern, lack one query parameter, end in the
 * destination's action and carry a transaction UUID.
 */
package app.deeplink6

import android.content.Intent
import android.net.Uri
import app.data2.ActionType
import app.deeplink7.hasDeepLink
import app.preferences.FlagSource

class ConsentLinkHandler(
    private val strictPath: Boolean,
    private val destination: ActionType,
    private val settings: FlagSource
) : DeepLinkHandler() {

    companion object {}

    /**
     * The regex is joined from three looked-up pieces, with the middle one chosen by strict, and
     * it only has to occur somewhere in the path. A null path gives false.
     */
    private fun matchesPath(
        uri: Uri,
        strict: Boolean
    ) = uri.path
        ?.contains(
            Regex(
                app.strings.StringLookup.get(54734) +
                        (if (!strict) app.strings.StringLookup.get(54732) else app.strings.StringLookup.get(54733)) +
                        app.strings.StringLookup.get(54735)
            )
        )
        ?: false

    private fun hasValidSuffix(uri: Uri) = uri.path
        ?.endsWith(destination.action)
        ?: false

    override fun canHandle(intent: Intent?): Boolean {
        var handled = false

        if (settings.isEnabled() && intent.hasDeepLink()) {
            intent?.data?.let { uri ->
                if (uri.isHierarchical) {
                    val matchesPath = matchesPath(uri, strictPath)
                    val isConsentUri = uri.getQueryParameter(app.strings.StringLookup.get(54736)) == null
                    val hasSuffix = hasValidSuffix(uri)
                    val hasTransactionUid = parseUuid(uri) != null
                    // All four checks run before they are combined, so parseUuid is called even
                    // when the path check has already failed.
                    handled = matchesPath && isConsentUri && hasSuffix && hasTransactionUid
                }
            }
        }

        return handled
    }

    override fun resolveDestination(uri: Uri) = destination
}
