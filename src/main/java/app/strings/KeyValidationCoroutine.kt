/*
 * Signs a payload with the holder's private key on the crypto IO dispatcher, with no StrongBox
 * check; a key that is not private throws KeyIsNotPrivateKeyException.
 */
package app.strings

import app.logging.AppLog
import biometric.signing.RsaKeyHolder
import java.security.PrivateKey
import kotlinx.coroutines.withContext

internal suspend fun CryptoUtil.keyValidation(
    keyHolder: RsaKeyHolder,
    payload: ByteArray
): ByteArray = run {
    AppLog.rootTree.debug(StringDecoder.decode(14699) + payload.size + StringDecoder.decode(14700))
    if (keyHolder.key is PrivateKey) {
        withContext(CryptoUtil.ioDispatcher) { PrivateKeySigner(keyHolder, payload).sign() }
    } else {
        throw CryptoUtil.KeyIsNotPrivateKeyException()
    }
}
