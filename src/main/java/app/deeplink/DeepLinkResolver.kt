/*
 * Turns a deep-link intent into a login destination. matches accepts only intents carrying a deep
 * link whose authority begins with a looked-up prefix. resolve parses the link and writes the
 * server URL and stub flag to the settings store when they differ from the stored ones. It then
 * builds the destination.
 */
package app.deeplink

import android.content.Intent
import app.config2.ConfigValue
import app.config2.SettingsStore
import app.data2.Destination
import app.deeplink.api.DeepLinkBase
import app.deeplink7.DeepLinkIntents
import app.deeplink7.DeepLinkParser
import app.strings.StringLookup

/**
 * Resolves deep links whose authority starts with the expected prefix into [Destination.Login].
 *
 * Delegates URI parsing to [DeepLinkParser].
 * Side effect: updates [SettingsStore] with the server URL and stub data flag from the deep link.
 */
class DeepLinkResolver(
    private val settings: SettingsStore
) : DeepLinkBase {

    override fun matches(intent: Intent?): Boolean {
        if (!DeepLinkIntents.hasDeepLink(intent)) return false
        val authority = intent?.data?.authority ?: return false
        // Case-sensitive prefix check.
        return authority.startsWith(StringLookup.get(22646))
    }

    private fun normalizePath(raw: String): String {
        // Rewrites only paths containing one looked-up string, then replaces every occurrence of
        // another.
        return if (raw.contains(StringLookup.get(22641))) {
            raw.replace(StringLookup.get(22642), StringLookup.get(22643))
        } else raw
    }

    override fun resolve(intent: Intent): Destination {
        val linkUri = intent.data.toString()
        val parser = DeepLinkParser()
        val loginReq = parser.parse(linkUri)

        // A missing server URL falls back to a looked-up default; a present one is normalized
        // first.
        val apiUrl = loginReq.serverUrl?.let { normalizePath(it) } ?: StringLookup.get(22645)
        val useStubs = loginReq.isUsingLocalApiStubData

        // Throws ClassCastException if the stored state is not a ConfigValue.
        val current = settings.stateFlow.value as ConfigValue
        // Both values are written together when either differs, and nothing is written when both
        // match.
        if (apiUrl != current.url || useStubs != current.enabled) {
            settings.setOption(apiUrl, useStubs)
        }

        return if (loginReq.doRegister || loginReq.doLogin) {
            Destination.Login(
                credentials = loginReq.credentials,
                isDigitalIdentityRegistration = loginReq.isDigitalIdentityRegistration,
                pinCode = loginReq.pinCode,
                doLogin = loginReq.doLogin,
                locale = loginReq.locale
            )
        } else {
            // Without a register or login request, credentials, PIN and the registration flag are
            // dropped and only the locale is kept.
            Destination.Login(
                credentials = null,
                isDigitalIdentityRegistration = false,
                pinCode = null,
                doLogin = false,
                locale = loginReq.locale
            )
        }
    }

    companion object
}
