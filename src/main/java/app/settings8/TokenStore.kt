package app.settings8

import android.content.Context
import credential.Credential
import java.security.SecureRandom

/**
 * The device secret of the signing session: 32 random bytes, made once and then kept in the
 * app's preferences.
 */
class TokenStore(context: Context) : Credential {
    private val store = PreferenceStoreImpl(context)

    override fun secret(): String =
        store.getString(KEY_SECRET) ?: newSecret().also { store.put(KEY_SECRET, it) }

    private fun newSecret(): String {
        val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
        return bytes.joinToString("") { "%02X".format(it) }
    }

    private companion object {
        const val KEY_SECRET = "device_secret"
    }
}
