package publickeys

import biometric.signing.RsaKeyHolder

/**
 * Supplies the public key that a server response's signature is verified with.
 */
interface PublicKeyHolder {
    /** The key, or null when there is none. */
    suspend fun provideKey(): RsaKeyHolder?

    /** [provideKey], under the name the response verifier calls it by. */
    suspend fun getKeyHolder(): RsaKeyHolder? = provideKey()
}
