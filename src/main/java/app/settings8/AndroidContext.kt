package app.settings8

import android.content.Context
import app.preferences.FlagSource

/**
 * [FlagSource] kept in the app's preferences: it holds the device token that a completed
 * registration stores, and is enabled once one is stored.
 */
class AndroidContext(context: Context) : FlagSource {
    private val store = PreferenceStoreImpl(context)

    override fun isEnabled(): Boolean = store.contains(KEY_TOKEN)

    override suspend fun load(): String? = store.getString(KEY_TOKEN)

    /**
     * Stores [string] as the device token.
     */
    override suspend fun lookup(string: String) {
        store.put(KEY_TOKEN, string)
    }

    private companion object {
        const val KEY_TOKEN = "device_token"
    }
}
