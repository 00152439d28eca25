package app.strings

import app.config.ConditionalInitializer
import app.config.ConfigInitializer
import app.config.ConfigInitializer2
import app.config.ContextInitializer
import app.config.CoroutineInitializer
import app.config.CustomProviderLoader
import app.config.DefaultListener
import app.config.Listener
import app.config.ModuleRegistrar
import app.config.TrackingInitializer
import app.config.UrlConfigurator
import app.config.UsageReportingInitializer
import java.io.File

class DataSourceListProvider(private val context: MainApplication) : () -> List<Listener> {
    /**
     * Returns new listener instances on every call, in this fixed order.
     */
    override fun invoke(): List<Listener> = listOf(
        TrackingInitializer(),
        ContextInitializer(),
        ModuleRegistrar(),
        DefaultListener(),
        CustomProviderLoader(),
        UrlConfigurator(),
        ConfigInitializer2(context.registry, File(context.cacheDir, StringLookup.lookup(45055))),
        CoroutineInitializer(),
        ConfigInitializer(),
        ConditionalInitializer(),
        UsageReportingInitializer(context)
    )

    companion object {
        // Runs once, when this class is first initialised, before any instance exists.
        init {
            SessionManager.init()
        }
    }
}
