/*
 * Decodes three Base64 strings and passes the decoded key and tag, with the session key, to
 * signature verification. It then decrypts the iv bytes with the RSA private key, uses the result
 * as secret key material to decrypt the key bytes, and emits that as UTF-8 text. Nothing runs
 * until the flow is collected, and the work runs on the IO dispatcher.
 */
package app.notifications

import android.util.Base64
import app.session4.SessionRepository
import app.strings.AscendingSortOrder
import app.strings.CryptoUtil
import app.strings.ReverseSortOrder
import app.strings.StringLookup
import biometric.signing.KeyManager
import biometric.signing.RsaKeyHolder
import java.nio.charset.StandardCharsets.UTF_8
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.yield

/**
 * The default providers call error, which throws IllegalStateException when the lookup or the
 * session load returns null.
 */
class EncryptedValueSource(
  private val privateKeyProvider: suspend () -> RsaKeyHolder = {
    KeyManager.getKeyWrapper(KeyManager.KeyKind.PRIVATE, StringLookup.lookup(29038))
      ?: error(StringLookup.lookup(29039))
  },
  private val defaultKeyProvider: suspend () -> RsaKeyHolder = {
    SessionRepository.loadSession() ?: error(StringLookup.lookup(28979))
  }
) {

  fun decryptValues(key: String, iv: String, tag: String): Flow<String> = flow {

    val unbasedKey = Base64.decode(key.toByteArray(UTF_8), Base64.NO_WRAP)
    val unbasedIv = Base64.decode(iv.toByteArray(UTF_8), Base64.NO_WRAP)
    val unbasedTag = Base64.decode(tag.toByteArray(UTF_8), Base64.NO_WRAP)
    val defaultKey = defaultKeyProvider()

    CryptoUtil.verifySignature(unbasedKey, defaultKey, unbasedTag)

    // This is a cancellation point between verification and the private-key decryption.
    yield()

    val privateKey = privateKeyProvider()
    val decryptedKeyBytes = CryptoUtil.decrypt(unbasedIv, privateKey.key, ReverseSortOrder)
    val keySpec = SecretKeySpec(decryptedKeyBytes, StringLookup.lookup(28934))
    val decryptedKeyBase64Bytes = CryptoUtil.decrypt(unbasedKey, keySpec, AscendingSortOrder)

    emit(decryptedKeyBase64Bytes.toString(UTF_8))
  }.flowOn(Dispatchers.IO)
}
