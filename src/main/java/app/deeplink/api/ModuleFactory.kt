package app.deeplink.api

import app.config2.SettingsStore
import app.data2.ActionType
import app.deeplink.DeepLinkResolver
import app.deeplink.HostFilterResolver
import app.deeplink2.IntentDeepLinkResolver
import app.deeplink6.ConsentLinkHandler
import app.preferences.FlagSource

/**
 * Builds the link modules that [DeepLinkRouter] routes through, from the app's switches and
 * settings as [app.ui5.OptionsFactory] hands them in: whether the build is a secure (release) one,
 * the iDEAL, iDEAL 2 and eMandate feature switches, the second build switch, the URL [settings],
 * the [flags] the link parsers check and the extra trusted [hosts].
 */
class ModuleFactory(
    private val secure: Boolean,
    private val ideal: Boolean,
    private val ideal2: Boolean,
    private val emandate: Boolean,
    private val buildFlag: Boolean,
    private val settings: SettingsStore,
    private val flags: FlagSource,
    private val hosts: List<String>,
) {

    /**
     * A new list of modules on every call, in the order they are asked to take a link: the parsers
     * the launcher's own link parser builds ([deeplink.DeepLinkParser.createParsers]), the token
     * link, the iDEAL (either version) payment and eMandate consent links, whose path is checked
     * strictly unless [buildFlag] is set (as the in-app browser's scheme policy reads it), the
     * server link that updates [settings] outside a secure build (other debug features are off
     * there too), and last any link to one of the extra trusted [hosts].
     */
    fun createModules(): List<DeepLinkBase> = buildList {
        addAll(deeplink.DeepLinkParser.createParsers(flags))
        add(IntentDeepLinkResolver())
        if (ideal || ideal2) add(ConsentLinkHandler(!buildFlag, ActionType.PAYMENT, flags))
        if (emandate) add(ConsentLinkHandler(!buildFlag, ActionType.CONSENT, flags))
        if (!secure) add(DeepLinkResolver(settings))
        add(HostFilterResolver(hosts))
    }
}
