/*
 * Signs a payload with the holder's private key on the crypto IO dispatcher, but only when the key
 * manager reports that StrongBox is available.
 */
package app.strings

import app.logging.AppLog
import biometric.signing.KeyManager
import biometric.signing.RsaKeyHolder
import java.security.PrivateKey
import kotlinx.coroutines.withContext

internal suspend fun CryptoUtil.keySign(
    keyHolder: RsaKeyHolder,
    payload: ByteArray
): ByteArray = run {
    AppLog.rootTree.debug(StringDecoder.decode(14733) + payload.size + StringDecoder.decode(14734))
    if (keyHolder.key is PrivateKey) {
        KeyManager.instance.apply {
            // Without StrongBox the call throws IllegalArgumentException before any signing work
            // is dispatched.
            if (!isStrongBoxAvailable()) {
                throw IllegalArgumentException(StringDecoder.decode(14735))
            }
        }
        withContext(CryptoUtil.ioDispatcher) { PrivateKeySigner(keyHolder, payload).sign() }
    } else {
        throw CryptoUtil.KeyIsNotPrivateKeyException()
    }
}
