/*
 * Keeps encrypted string values in private SharedPreferences. Each preference key combines the key
 * manager's prefix, a fixed lookup segment and the caller's key. Saving encrypts with the first of
 * the key manager's dual keys, and loading decrypts with the second. Both fail differently when no
 * keys exist.
 */
package app.strings

import android.content.Context
import android.content.SharedPreferences
import app.logging.Logging
import biometric.signing.KeyManager

object TokenStorage {

    private fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(StringLookup.lookup(33448), Context.MODE_PRIVATE)
    }

    private fun buildPreferenceKey(key: String): String {
        // For example, a caller key "a" is stored under prefix + segment + "a", so the same key
        // under a different prefix never collides.
        return KeyManager.getPrefix() +
                StringLookup.lookup(33447) +
                key
    }

    // Values are stored encrypted with the key pair held by the key manager.
    suspend fun saveToken(context: Context, key: String, value: String) {
        val prefKey = buildPreferenceKey(key)

        // Saving without keys throws, whereas loading without keys only logs and returns null.
        val keys = KeyManager.getDualKeys()
            ?: throw IllegalStateException(StringLookup.lookup(33457))

        val ciphertext = CryptoUtil.encryptString(value, keys.first.key, AscendingSortOrder)

        val editor = getPreferences(context).edit()
        editor.putString(prefKey, ciphertext)
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit()
    }

    suspend fun loadToken(context: Context, key: String): String? {
        val prefKey = buildPreferenceKey(key)

        val ciphertext = getPreferences(context).getString(prefKey, null)
        if (ciphertext == null) {
            return null
        }

        val keys = KeyManager.getDualKeys()

        if (keys != null) {
            return CryptoUtil.decryptString(ciphertext, keys.second.key, AscendingSortOrder)
        }

        Logging.d(StringLookup.lookup(33451))
        return null
    }

    fun hasToken(context: Context, key: String): Boolean {
        val prefKey = buildPreferenceKey(key)
        // This checks presence only; it neither needs the keys nor decrypts.
        return getPreferences(context).getString(prefKey, null) != null
    }

    fun clearAll(context: Context) {
        val prefs = getPreferences(context)
        val editor = prefs.edit()

        // Every entry in the file is removed, including those that do not carry the current
        // prefix.
        for (entry in prefs.all.entries) {
            editor.remove(entry.key)
        }

        editor.commit()
    }
}
