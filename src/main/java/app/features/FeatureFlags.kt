package app.features

import app.config3.FeatureFlag

/**
 * A source of feature flag values, such as resources, preferences or the user's enabled features.
 */
interface FeatureFlags {
    val level: FeatureLevel

    /**
     * Whether this source holds a value for [feature].
     */
    fun hasFlag(feature: FeatureFlag): Boolean

    fun isEnabled(feature: FeatureFlag): Boolean

    /** [level], under the name the registry reads it by. */
    val priority: FeatureLevel get() = level

    /** [hasFlag], under the name the registry calls it by. */
    fun matches(feature: FeatureFlag): Boolean = hasFlag(feature)

    /** [isEnabled], under the name the registry calls it by. */
    fun evaluate(feature: FeatureFlag): Boolean = isEnabled(feature)
}
