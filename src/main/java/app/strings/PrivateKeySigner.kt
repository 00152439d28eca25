/*
 * Signs the content extracted from data with the holder's key and returns the raw signature bytes.
 */
package app.strings

import biometric.signing.RsaKeyHolder
import java.security.PrivateKey
import java.security.Signature

class PrivateKeySigner(
    private val key: RsaKeyHolder,
    private val data: ByteArray
) {
    fun sign(): ByteArray {
        val signature = Signature.getInstance(StringDecoder.a(24005))
        // The cast throws if the holder's key is not a PrivateKey.
        signature.initSign(key.key as PrivateKey)
        signature.update(CryptoUtil.extractContent(CryptoUtil.defaultFormat, data))
        return signature.sign()
    }
}
