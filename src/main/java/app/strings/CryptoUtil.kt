/*
 * Encrypts and decrypts bytes or Base64 text with a caller-chosen CipherFunction, and signs and
 * verifies data with the key in an RsaKeyHolder. The string methods convert between UTF-8 text,
 * Base64 and bytes, then hand off to runCipher. runCipher picks how to initialise the Cipher from
 * the CipherFunction. For GCM, a random IV is put in front of the output so decryption can read it
 * back.
 */
package app.strings

import android.util.Base64

import biometric.signing.RsaKeyHolder

import com.obtavex.mobile.crypto.InvalidSignatureException

import java.security.Key
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec


import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import org.bouncycastle.asn1.DERNull
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers

object CryptoUtil {
    /**
     * Parallelism is limited to 1, so signing jobs sent here by verifyAsync and verifyWrappedAsync
     * run one at a time, still on IO threads.
     */
    internal val ioDispatcher = Dispatchers.IO.limitedParallelism(1)

    private val logger = Ak.a_2.a

    /**
     * Expects Base64 as produced by encryptString; the decrypted bytes are read back as UTF-8
     * text.
     */
    fun decryptString(ciphertext: String, key: Key, cf: CipherFunction): String {
        logger.a(bk_2.a(52366) + ciphertext.length + bk_2.a(52367))
        val decodedCiphertext = Base64.decode(ciphertext, Base64.DEFAULT)
        val decryptedData = runCipher(decodedCiphertext, key, cf, Cipher.DECRYPT_MODE)
        return decryptedData.decodeToString()
    }

    fun decrypt(ciphertext: ByteArray, key: Key, cf: CipherFunction): ByteArray {
        logger.a(bk_2.a(52371) + ciphertext.size + bk_2.a(52372))

        // The key type is checked only when cf.isEnabled; otherwise any Key goes on to runCipher.
        if (cf.isEnabled && key !is PrivateKey) {
            throw KeyIsNotPrivateKeyException()
        }

        return runCipher(ciphertext, key, cf, Cipher.DECRYPT_MODE)
    }

    fun encryptString(cleartext: String, key: Key, cf: CipherFunction): String {
        logger.a(bk_2.a(52376) + cleartext.length + bk_2.a(52377))
        val plaintext = cleartext.encodeToByteArray()
        val encryptedData = encrypt(plaintext, key, cf)
        // NO_WRAP keeps the output on one line with no newlines, which the DEFAULT decode in
        // decryptString accepts.
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP)
    }

    fun encrypt(cleartext: ByteArray, key: Key, cf: CipherFunction): ByteArray {
        logger.a(bk_2.a(52382) + cleartext.size + bk_2.a(52383))

        if (cf.isEnabled && key !is PublicKey) {
            throw KeyIsNotPublicKeyException()
        }

        return runCipher(cleartext, key, cf, Cipher.ENCRYPT_MODE)
    }

    private fun runCipher(
        plaintext: ByteArray,
        key: Key,
        cf: CipherFunction,
        mode: Int
    ): ByteArray {
        // A new Cipher is made on each call from cf.name, so no cipher state is shared between
        // calls.
        val cipher = Cipher
            .getInstance(cf.name)

        when (cf) {
            is OaepParams -> {
                cipher.init(mode, key, cf.oaepSpec)
            }
            GcmModeNoPadding, ByteToHexString -> {
                cipher.init(mode, key)
            }
            // GCM returns early because the IV must be generated on encrypt and read from the
            // input on decrypt, which the plain init above cannot do.
            GcmParams -> {
                if (mode == Cipher.ENCRYPT_MODE) {
                    return encryptGcm(cipher, key, plaintext)
                } else if (mode == Cipher.DECRYPT_MODE) {
                    return decryptGcm(cipher, key, plaintext)
                }
            }
            else -> {
                // no-op
            }
        }

        return cipher.doFinal(plaintext)
    }

    private fun encryptGcm(cipher: Cipher, key: Key, plaintext: ByteArray): ByteArray {
        val iv = ByteArray(12)
        SecureRandom().nextBytes(iv)

        // 8 * 16 gives a 128-bit tag that doFinal appends, so 5 bytes of plaintext become 21 bytes
        // of ciphertext.
        val gcmSpec = GCMParameterSpec(8 * 16, iv)

        cipher.init(
            Cipher.ENCRYPT_MODE,
            key,
            gcmSpec,
            SecureRandom()
        )

        val ciphertext = cipher.doFinal(plaintext)

        // The result is the IV followed by the ciphertext: 21 bytes of ciphertext give 33 bytes,
        // the first 12 being the IV that decryptGcm reads back.
        val result = ByteArray(iv.size + ciphertext.size)
        System.arraycopy(iv, 0, result, 0, iv.size)
        System.arraycopy(ciphertext, 0, result, iv.size, ciphertext.size)

        return result
    }

    private fun decryptGcm(cipher: Cipher, key: Key, ciphertext: ByteArray): ByteArray {
        val iv = ByteArray(12)
        // Input must be at least 12 bytes; a shorter array gives a negative size here and throws.
        val gcmCipherText = ByteArray(ciphertext.size - iv.size)

        // put iv from beginning of ciphertext into iv byte array
        System.arraycopy(ciphertext, 0, iv, 0, iv.size)

        // put cipher text minus iv into new byte array
        System.arraycopy(
            ciphertext,
            iv.size, gcmCipherText,
            0, gcmCipherText.size
        )

        // The tag length must match the 128 bits used in encryptGcm; if the tag does not check
        // out, doFinal throws instead of returning data.
        val gcmSpec = GCMParameterSpec(8 * 16, iv)

        cipher.init(
            Cipher.DECRYPT_MODE,
            key,
            gcmSpec,
            SecureRandom()
        )

        return cipher.doFinal(gcmCipherText)
    }

    fun verifySignature(
        data: ByteArray,
        keyPair: RsaKeyHolder,
        sig: ByteArray
    ) {
        logger.a(bk_2.a(52391))
        // An empty signature is rejected before any key or Signature work is done.
        if (sig.isEmpty()) throw IllegalArgumentException(bk_2.a(52394))
        if (keyPair.key !is PublicKey) throw KeyIsNotPublicKeyException()

        val signature = Signature.getInstance(bk_2.a(52392))
        signature.initVerify(keyPair.key as PublicKey)
        signature.update(data)

        // A failed check throws with the signature as Base64; returning normally means the
        // signature is valid.
        if (!signature.verify(sig)) {
            throw InvalidSignatureException(Base64.encodeToString(sig, Base64.NO_WRAP))
        }
    }

    @Throws(InvalidSignatureException::class)
    fun verifyWrappedSignature(
        data: ByteArray,
        keyPair: RsaKeyHolder,
        sig: ByteArray
    ) {
        logger.a(bk_2.a(52398))
        if (sig.isEmpty()) throw java.lang.IllegalArgumentException(bk_2.a(52401))
        if (keyPair.key !is PublicKey) throw KeyIsNotPublicKeyException()

        val signature = Signature.getInstance(bk_2.a(52399))
        signature.initVerify(keyPair.key as PublicKey)
        // Unlike verifySignature, the signature is checked over the bytes extractContent takes out
        // of data, not over data itself.
        signature.update(extractContent(data))

        if (!signature.verify(sig)) {
            throw InvalidSignatureException(Base64.encodeToString(sig, Base64.NO_WRAP))
        }
    }

    private fun extractContent(data: ByteArray): ByteArray {
        val derEncoded: qk.a_2
        val signedData = PKCSObjectIdentifiers.signedData
        // The format is rebuilt on each call from the signedData identifier with a DER NULL
        // parameter, the same value defaultFormat returns.
        derEncoded =  qk.a_2(signedData, DERNull.INSTANCE)
        val contentInfo = qk.b_2(derEncoded, data).d()
        return contentInfo.h()
    }

    /** The CMS signed-data format that the private [extractContent] reads. */
    val defaultFormat: qk.a_2 get() = qk.a_2(PKCSObjectIdentifiers.signedData, DERNull.INSTANCE)

    /** The signed content carried in the CMS [data] of [format]. */
    fun extractContent(format: qk.a_2, data: ByteArray): ByteArray = qk.b_2(format, data).d().h()

    /**
     * Signs data with the private key of keyPair on the IO dispatcher and returns the signature
     * bytes; a failure is rethrown from this call.
     */
    suspend fun verifyAsync(data: ByteArray, keyPair: RsaKeyHolder): ByteArray = coroutineScope {
        async(ioDispatcher) {
            sign(data, keyPair, bk_2.a(52392))
        }.await()
    }

    /** As [verifyAsync], with the algorithm that [verifyWrappedSignature] checks. */
    suspend fun verifyWrappedAsync(data: ByteArray, keyPair: RsaKeyHolder): ByteArray = coroutineScope {
        async(ioDispatcher) {
            sign(data, keyPair, bk_2.a(52399))
        }.await()
    }

    private fun sign(data: ByteArray, keyPair: RsaKeyHolder, algorithm: String): ByteArray {
        // The as? cast turns a key that is not a PrivateKey into KeyIsNotPrivateKeyException
        // rather than a ClassCastException.
        val key = keyPair.key as? PrivateKey ?: throw KeyIsNotPrivateKeyException()
        val signature = Signature.getInstance(algorithm)
        signature.initSign(key)
        signature.update(data)
        return signature.sign()
    }

    /**
     * This one is public, so callers can catch it by type; the public-key variant below is private
     * and can only be caught as IllegalArgumentException.
     */
    class KeyIsNotPrivateKeyException : IllegalArgumentException(bk_2.a(22453))

    private class KeyIsNotPublicKeyException : IllegalArgumentException(bk_2.a(41378))
}
