/*
 * Builds FeatureFlags from two boolean resources, so the flags follow the configuration of the
 * given Resources.
 */
package app.flags

import android.content.res.Resources
import app.billing.FeatureFlags
import app.strings.FlagResources

object FeatureFlagsProvider {
    /**
     * getBoolean throws Resources.NotFoundException if either id is missing.
     */
    fun createFlags(resources: Resources): FeatureFlags {
        return FeatureFlags(
            flagOne = resources.getBoolean(FlagResources.FLAG_ONE),
            flagTwo = resources.getBoolean(FlagResources.FLAG_TWO)
        )
    }
}
