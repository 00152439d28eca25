/*
 * Reads and writes single keys of one private shared preferences file; reads come from the file's
 * in-memory values, and each write opens an editor and saves it with apply. Missing keys give the
 * caller's default, or null.
 */
package app.settings8

import android.content.Context
import android.content.SharedPreferences
import app.preferences.PreferenceStore

/**
 * [PreferenceStore] over the app's shared preferences file [name] (the default preferences
 * file unless another is named).
 */
class PreferenceStoreImpl(
    context: Context,
    name: String = context.packageName + "_preferences",
) : PreferenceStore {
    /**
     * The application context keeps the store from holding on to an activity or other short-lived
     * context it was given.
     */
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun getLong(string: String, defaultValue: Long): Long = prefs.getLong(string, defaultValue)

    override fun getBoolean(string: String, defaultValue: Boolean): Boolean =
        prefs.getBoolean(string, defaultValue)

    override fun contains(string: String): Boolean = prefs.contains(string)

    override fun getString(string: String): String? = prefs.getString(string, null)

    override fun remove(string: String) {
        prefs.edit().remove(string).apply()
    }

    override fun getStringOr(string: String, defaultValue: String?): String? =
        prefs.getString(string, defaultValue)

    /**
     * Stores [value] by its type; a null value removes [key].
     */
    override fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            // A Double such as 1.5 falls to the else branch and is saved as the string "1.5", so
            // it reads back only through getString.
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after put already sees the value.
        editor.apply()
    }
}
