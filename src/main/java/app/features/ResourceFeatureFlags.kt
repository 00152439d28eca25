/*
 * Reads a boolean resource for every ProductFeature once, at construction, and answers flags from
 * that map at MIN level.
 */
package app.features

import android.content.Context
import app.config3.FeatureFlag
import app.domain2.ProductFeature
import app.strings.StringLookup

class ResourceFeatureFlags(private val context: Context) : FeatureFlags {
    private val flags: MutableMap<String, Boolean> = mutableMapOf()

    init {
        val resources = context.resources
        // Only features that have a matching resource in the app package are recorded
        ProductFeature.entries.forEach { flag ->
            val resId: Int = resources.getIdentifier(
                flag.key,
                StringLookup.get(51501),
                context.packageName
            )
            // getIdentifier returns 0 when no resource matches, so that feature stays out of the
            // map and hasFlag reports false for it.
            if (resId != 0) {
                flags[flag.key] = resources.getBoolean(resId)
            }
        }
    }

    override val level: FeatureLevel
        get() = FeatureLevel.MIN

    override fun hasFlag(feature: FeatureFlag) = flags.containsKey(feature.key)

    /**
     * A flag not recorded in the map is off, whatever its default value.
     */
    override fun isEnabled(feature: FeatureFlag) = flags.getOrDefault(feature.key, false)
}
