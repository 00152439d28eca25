package app.settings8

import android.content.Context

/**
 * Remembers, per [Feature], whether the user has turned it on, in the app's preferences.
 */
class FeatureToggles(context: Context) {
    private val store = PreferenceStoreImpl(context)

    fun isEnabled(feature: Feature): Boolean = store.getBoolean(KEY_PREFIX + feature.name, false)

    fun setEnabled(feature: Feature) {
        store.put(KEY_PREFIX + feature.name, true)
    }

    enum class Feature { CHAT }

    private companion object {
        const val KEY_PREFIX = "feature_"
    }
}
