/*
 * Resolves intents whose URI host is in a given list into a link destination that wraps the
 * intent's data as a Java URI.
 */
package app.deeplink

import android.content.Intent
import app.data2.Destination
import app.deeplink.api.DeepLinkBase
import app.flow5.toJavaUri
import app.strings.StringLookup
import java.util.Locale

/**
 * Resolves deep links matching a list of known hosts into [Destination.Link].
 */
class HostFilterResolver(
    private val hosts: List<String>
) : DeepLinkBase {

    override fun matches(intent: Intent?): Boolean {
        // The host is lowercased with the root locale before lookup, so list entries with
        // uppercase letters never match; a missing host returns false.
        val host = intent?.data?.host?.lowercase(Locale.ROOT) ?: return false
        return host in hosts
    }

    override fun resolve(intent: Intent): Destination {
        val uri = intent.data?.toJavaUri() ?: throw IllegalArgumentException(StringLookup.get(22726))
        return Destination.Link(uri)
    }
}
