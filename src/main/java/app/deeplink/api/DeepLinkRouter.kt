package app.deeplink.api

import android.content.Intent
import app.data2.Destination

/**
 * Routes a link to the first of [modules] that takes it. A link is taken only when it uses the
 * app's own [scheme] or comes from one of [trustedDomains].
 */
class DeepLinkRouter(
    private val modules: List<DeepLinkBase>,
    private val trustedDomains: List<String>,
    private val scheme: String,
) : DeepLinkBase {

    private fun isTrusted(intent: Intent): Boolean {
        val uri = intent.data ?: return false
        return uri.scheme == scheme || uri.host in trustedDomains
    }

    override fun matches(intent: Intent?): Boolean =
        intent != null && isTrusted(intent) && modules.any { it.matches(intent) }

    /** Throws IllegalArgumentException when no module takes [intent]; call [matches] first. */
    override fun resolve(intent: Intent): Destination =
        modules.firstOrNull { it.matches(intent) }?.resolve(intent)
            ?: throw IllegalArgumentException(intent.dataString)
}
