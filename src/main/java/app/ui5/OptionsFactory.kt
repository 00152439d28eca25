/*
 * Builds a DeepLinkRouter whose modules are set up from feature flags, URL settings, an
 * AndroidContext and cookies, and whose trusted domains join current hosts, headers and cookies,
 * with the app scheme string.
 */
package app.ui5

import android.content.Context
import app.config.SettingsFactory
import app.config4.ServiceConstants
import app.deeplink.api.DeepLinkRouter
import app.deeplink.api.ModuleFactory
import app.domain2.FeatureRegistry
import app.domain2.ProductFeature
import app.loader.loadSettings
import app.settings8.AndroidContext
import app.strings.StringIds

object OptionsFactory {

    fun createOptions(context: Context): DeepLinkRouter {
        val settings = SettingsFactory.createSettings(context)
        val urlsSettings = loadSettings(context)
        val secretKeeper = AndroidContext(context)

        // ENABLED is force-unwrapped, so a null value throws before any module is built.
        val modules = ModuleFactory(
            ServiceConstants.ENABLED!!,
            FeatureRegistry.evaluate(ProductFeature.IDEAL),
            FeatureRegistry.evaluate(ProductFeature.IDEAL2),
            FeatureRegistry.evaluate(ProductFeature.EMANDATE),
            ServiceConstants.DISABLED,
            urlsSettings,
            secretKeeper,
            settings.cookies
        )

        // The cookies list feeds both the modules and this domain list; flatten keeps order and
        // duplicates.
        val trustedDomains = listOf(
            urlsSettings.currentHosts(),
            settings.headers,
            settings.cookies
        ).flatten()

        return DeepLinkRouter(
            modules.createModules(),
            trustedDomains,
            context.getString(StringIds.scheme)
        )
    }
}
