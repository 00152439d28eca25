/*
 * Supplies an RSA public key through Callback.provideKey: a Base64 string from the string table is
 * decoded once, on first use, and those bytes are parsed into a new key holder on every call.
 */
package app.sso.keys

import android.util.Base64
import app.session4.Callback
import app.strings.StringLookup
import biometric.signing.KeyManager
import biometric.signing.RsaKeyHolder

object SecretKeyProvider : Callback {
    val instance: SecretKeyProvider get() = this

    // Decoded once, on first use
    private val keyBytes by lazy {
        Base64.decode(StringLookup.get(5156), Base64.DEFAULT)
    }

    override suspend fun provideKey(): RsaKeyHolder {
        return KeyManager.parsePublicKey(keyBytes)
    }
}
