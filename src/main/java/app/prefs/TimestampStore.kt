/*
 * Stores and reads a timestamp as a long through a PreferenceStore, which defaults to a
 * PreferenceStoreImpl built from the given context.
 */
package app.prefs

import android.content.Context
import app.preferences.PreferenceStore
import app.settings8.PreferenceStoreImpl
import app.strings.StringDecoder

class TimestampStore(
    private val context: Context,
    private val store: PreferenceStore = PreferenceStoreImpl(context)
) : TimestampRepository {

    override fun getTimestamp(): Long? {
        // Passes 1L to getLong as the default value, under a key decoded by StringDecoder.
        return store.getLong(StringDecoder.a(15782), 1L)
    }

    override fun setTimestamp(value: Long) {
        store.put(StringDecoder.a(15781), value)
    }

}
