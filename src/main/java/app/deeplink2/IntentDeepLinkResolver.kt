/*
 * Recognises deep-link intents whose data URI has one specific authority and turns them into a
 * Destination Token taken from a single query parameter.
 */
package app.deeplink2

import android.content.Intent
import app.data2.Destination
import app.data2.Destination.Token
import app.deeplink.api.DeepLinkBase
import app.deeplink7.DeepLinkIntents
import app.strings.bk_2

class IntentDeepLinkResolver : DeepLinkBase {

	override fun matches(intent: Intent?): Boolean =
		DeepLinkIntents.hasDeepLink(intent) && intent?.data?.authority == bk_2.a(27676)

	/**
	 * Throws IllegalArgumentException, with the data URI appended to the message, when the intent
	 * has no data or lacks that query parameter.
	 */
	override fun resolve(intent: Intent): Destination =
		intent.data?.getQueryParameter(bk_2.a(27674))?.run(::Token)
			?: throw IllegalArgumentException(bk_2.a(27675) + intent.data)

	companion object
}
