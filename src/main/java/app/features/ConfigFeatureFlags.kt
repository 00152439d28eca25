/*
 * Answers feature flags from a FeatureProvider's enabled set, at level MAX unless another level is
 * given.
 */
package app.features

import app.config3.FeatureFlag
import app.domain2.AppFeature

class ConfigFeatureFlags(
    private val features: FeatureProvider,
    override val level: FeatureLevel = FeatureLevel.MAX
) : FeatureFlags {
    /**
     * A true default value keeps the flag on even when the provider omits it.
     */
    override fun isEnabled(feature: FeatureFlag) = features.getEnabledFeatures().contains(feature) || feature.defaultValue()

    override fun hasFlag(feature: FeatureFlag) = feature is AppFeature
}
