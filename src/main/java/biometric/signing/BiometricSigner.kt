package biometric.signing

import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.biometric.BiometricPrompt
import app.logging.AppLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.strings.StringLookup
import java.security.PrivateKey
import java.security.Signature

object BiometricSigner {
    private var prompt: BiometricPrompt? = null

    /** Set once the signing key has been permanently invalidated. */
    var cancelled = false

    fun cancel() {
        prompt?.cancelAuthentication()
    }

    /**
     * Prepares a [Signature] over [data] with the loaded private key and shows the biometric
     * prompt from [promptFactory] with it on the main thread.
     * @param data to be signed
     * @param success callback handed to [promptFactory] for the prompt
     * @param failure callback handed to [promptFactory] for the prompt
     */
    suspend fun sign(
        data: ByteArray,
        promptFactory: BiometricPromptFactory,
        success: (ByteArray) -> Unit,
        failure: (BiometricErrorInfo) -> Unit
    ) {
        // A missing entry or a key that is not private throws IllegalArgumentException, outside
        // the catch below.
        val entry = KeyManager.loadKeyPairEntry(true)
            ?: throw IllegalArgumentException(StringLookup.get(1171))
        val keyHolder = entry.second

        AppLog.info(StringLookup.get(1166) + data.size + StringLookup.get(1167))

        require(keyHolder.key is PrivateKey) {
            StringLookup.get(1170)
        }

        try {
            val signature = Signature.getInstance(StringLookup.get(1168))
            signature.initSign(keyHolder.key as PrivateKey)
            signature.update(data)

            // Stored so cancel() can dismiss this prompt while it is showing.
            prompt = promptFactory.createPrompt(success, failure)
            // BiometricPrompt has to be shown from the main thread.
            withContext(Dispatchers.Main) {
                prompt?.authenticate(promptFactory.buildPromptInfo(), BiometricPrompt.CryptoObject(signature))
            }
        } catch (ex: KeyPermanentlyInvalidatedException) {
            AppLog.error(StringLookup.get(1169))
            // Stays true; nothing here resets it, so callers can stop offering biometric signing.
            cancelled = true
            throw ex
        }
    }
}
