package biometric.signing

import android.util.Base64
import app.strings.StringLookup
import java.security.Key
import java.security.interfaces.RSAKey

/**
 * Holds an RSA key and encodes it as Base64
 */
data class RsaKeyHolder(val key: Key) {

    init {
        // Only RSA keys are accepted; anything else throws IllegalArgumentException.
        require(key is RSAKey) { StringLookup.get(946) }
    }

    /**
     * NO_WRAP keeps the whole encoding on one line.
     */
    val encodedBase64: String
        get() = Base64.encodeToString(key.encoded, Base64.NO_WRAP)
}
