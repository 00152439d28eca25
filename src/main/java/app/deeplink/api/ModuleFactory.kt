package app.deeplink.api

import app.config2.SettingsStore
import app.deeplink.DeepLinkResolver
import app.preferences.FlagSource

/**
 * Builds the link modules that [DeepLinkRouter] routes through, from the app's switches and
 * settings as [app.ui5.OptionsFactory] hands them in: whether the build is a secure one, the
 * iDEAL, iDEAL 2 and eMandate feature switches, the second build switch, the URL [settings],
 * the [flags] the link parsers check and the extra trusted [hosts].
 *
 * Nothing in the app says which module each switch turns on, so no module is left out by them:
 * [createModules] builds the parsers the launcher's own link parser builds
 * ([deeplink.DeepLinkParser.createParsers]), and the server link that updates [settings].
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

    /** A new list of modules on every call, in the order they are asked to take a link. */
    fun createModules(): List<DeepLinkBase> =
        deeplink.DeepLinkParser.createParsers(flags) + DeepLinkResolver(settings)
}
