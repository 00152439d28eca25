/*
 * Signs the given bytes with the holder's key, using a java.security Signature whose algorithm
 * name comes from a lookup string.
 */
package app.strings

import biometric.signing.SigningKeyHolder
import java.security.PrivateKey
import java.security.Signature

class SignDataCoroutine(
    private val keyHolder: SigningKeyHolder,
    private val data: ByteArray
) {
    suspend fun sign(): ByteArray {
        val signature = Signature.getInstance(bk_2.a(15936))
        // The key is cast to PrivateKey, so any other key type throws ClassCastException.
        signature.initSign(keyHolder.getKey() as PrivateKey)
        signature.update(data)
        return signature.sign()
    }
}
