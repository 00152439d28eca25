package biometric.signing

import java.security.Key

/**
 * Holds the key that signs data.
 */
interface SigningKeyHolder {
    fun getKey(): Key
}
