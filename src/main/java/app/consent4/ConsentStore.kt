/*
 * Stores a token and a consent status in a PreferenceStore for the ConfigSource interface,
 * fetching each key from StringLookup by numeric id on every call. Consent is written as the enum
 * constant's name and read back through valueOf.
 */
package app.consent4

import android.content.Context
import app.preferences.PreferenceStore
import app.privacy.ConfigSource
import app.privacy.ConsentStatus
import app.settings8.PreferenceStoreImpl
import app.strings.StringLookup

class ConsentStore(
    private val storage: PreferenceStore
) : ConfigSource {

    /**
     * Lets callers pass only a Context, in which case the store defaults to a PreferenceStoreImpl
     * built from it.
     */
    constructor(context: Context, storage: PreferenceStore = PreferenceStoreImpl(context)) :
            this(storage)

    companion object {}

    override fun saveToken(s: String) {
        storage.put(StringLookup.get(24045), s)
    }

    override fun clearToken() {
        storage.remove(StringLookup.get(24046))
    }

    override fun getToken(): String? {
        return storage.getString(StringLookup.get(24047))
    }

    override fun clearAll() {
        storage.remove(StringLookup.get(24048))
    }

    /**
     * Returns the stored consent status, or [ConsentStatus.NOT_DETERMINED] when none is stored.
     */
    fun getConsent(): ConsentStatus {
        val name = storage.getString(StringLookup.get(24049))
        // Only a missing value falls back to NOT_DETERMINED; a stored name that matches no
        // constant makes valueOf throw.
        return name?.let { ConsentStatus.valueOf(it) }
            ?: ConsentStatus.NOT_DETERMINED
    }

    fun setConsent(status: ConsentStatus) {
        storage.put(StringLookup.get(24051), status.name)
    }
}
