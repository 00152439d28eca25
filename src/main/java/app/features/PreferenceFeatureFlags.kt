/*
 * Reads feature flags from a private SharedPreferences file, named by a StringLookup entry, at
 * MEDIUM level.
 */
package app.features

import android.content.Context
import app.config3.FeatureFlag
import app.strings.StringLookup

class PreferenceFeatureFlags(context: Context) : FeatureFlags {
    private val preferences = context.getSharedPreferences(StringLookup.get(51483), Context.MODE_PRIVATE)

    override val level: FeatureLevel
        get() = FeatureLevel.MEDIUM

    override fun hasFlag(feature: FeatureFlag) = preferences.contains(feature.key)

    /**
     * A key missing from the file falls back to the flag's default value.
     */
    override fun isEnabled(feature: FeatureFlag) = preferences.getBoolean(feature.key, feature.defaultValue())
}
