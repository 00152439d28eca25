package app.config

import android.content.Context
import app.config3.AccountInfo
import app.config3.RequestConfig
import app.domain2.FeatureRegistry
import app.features.ConfigFeatureFlags
import app.features.PreferenceFeatureFlags
import app.features.ResourceFeatureFlags
import app.strings.SessionManager

/**
 * The start-up listener that loads the custom feature-flag providers into [FeatureRegistry]: the
 * app's resources, its flag preferences and the features enabled for the user by [SessionManager].
 */
class CustomProviderLoader : AppInitializer() {

    override fun start(context: Context, requestConfig: RequestConfig, clientPerms: AccountInfo) {
        FeatureRegistry.addRule(ResourceFeatureFlags(context))
        FeatureRegistry.addRule(PreferenceFeatureFlags(context))
        FeatureRegistry.addRule(ConfigFeatureFlags(SessionManager))
    }
}
