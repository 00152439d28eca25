package biometric.signing

import androidx.biometric.BiometricPrompt
import com.obtavex.mobile.banking.bankingentities.biometric.BiometricException

/**
 * Creates the biometric prompt that unlocks the signing key, and the texts it shows.
 */
interface BiometricPromptFactory {

    /**
     * A prompt whose successful authentication hands the signed bytes to [onSuccess]; any error,
     * a cancellation included, goes to [onError].
     */
    fun createPrompt(
        onSuccess: (ByteArray) -> Unit,
        onError: (BiometricException) -> Unit,
    ): BiometricPrompt

    /** The prompt's texts; an implementation overrides this or [createPromptInfo]. */
    fun buildPromptInfo(): BiometricPrompt.PromptInfo = createPromptInfo()

    /** The prompt's texts, under the other name implementations give it. */
    fun createPromptInfo(): BiometricPrompt.PromptInfo = buildPromptInfo()
}
