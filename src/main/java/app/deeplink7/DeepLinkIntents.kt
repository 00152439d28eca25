/*
 * Tells whether an intent carries a deep link: the intent must be non-null, its action must match
 * a looked-up string, and its data must be non-empty.
 */
package app.deeplink7

import android.content.Intent
import app.strings.StringLookup

object DeepLinkIntents {
	@JvmStatic
	fun hasDeepLink(intent: Intent?): Boolean {
		return intent != null && intent.action == StringLookup.get(5143) &&
			!intent.dataString.isNullOrEmpty()
	}
}

/** [DeepLinkIntents.hasDeepLink] called on the intent. */
fun Intent?.hasDeepLink(): Boolean = DeepLinkIntents.hasDeepLink(this)
