package app.deeplink.api

import android.content.Intent
import app.data2.Destination

/**
 * One kind of deep link: whether an intent is one, and the destination it leads to.
 *
 * The link modules name the two operations in several ways, so each is one chain of members:
 * every default hands on to the next name and the last one back to the first, and a module
 * overrides any one name of a chain.
 */
interface DeepLinkBase {
    /** Whether [intent] is a link of this kind; a null intent never is. */
    fun matches(intent: Intent?): Boolean = canHandle(intent)
    fun canHandle(intent: Intent?): Boolean = matches(intent)

    /** The destination [intent] leads to; call only when [matches] holds. */
    fun resolve(intent: Intent): Destination = parseIntent(intent)
    fun parseIntent(intent: Intent): Destination = parse(intent)
    fun parse(intent: Intent): Destination = handle(intent)
    fun handle(intent: Intent): Destination = resolve(intent)
}
