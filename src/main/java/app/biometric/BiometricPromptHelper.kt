package app.biometric

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.logging.Logging
import app.strings.StringIds
import app.strings.StringLookup
import biometric.signing.BiometricPromptFactory
import com.obtavex.mobile.banking.bankingentities.biometric.BiometricCanceled
import com.obtavex.mobile.banking.bankingentities.biometric.BiometricException
import java.security.SignatureException

/**
 * Android implementation of [BiometricPromptFactory].
 *
 * Creates [BiometricPrompt] instances bound to the current [FragmentActivity].
 */
class BiometricPromptHelper(val activity: FragmentActivity) : BiometricPromptFactory {

    /**
     * Set when [BiometricPrompt.AuthenticationCallback.onAuthenticationFailed] has fired.
     * A lockout error that follows is then reported as a cancellation, and the flag is cleared.
     */
    private var pendingRetry = false

    /**
     * Callbacks run on the activity's main executor, so both handlers are invoked on the main
     * thread. Every prompt created here shares this helper's pendingRetry flag.
     */
    override fun createPrompt(
        onSuccess: (ByteArray) -> Unit,
        onError: (BiometricException) -> Unit,
    ): BiometricPrompt =
        BiometricPrompt(
            activity,
            ContextCompat.getMainExecutor(activity),
            AuthCallback(onSuccess, onError, this),
        )

    /**
     * The builder requires negative text when device credentials are not allowed. Pressing that
     * button arrives as ERROR_NEGATIVE_BUTTON and is reported as a cancellation.
     */
    override fun buildPromptInfo(): BiometricPrompt.PromptInfo =
        BiometricPrompt
            .PromptInfo
            .Builder()
            .setTitle(activity.getString(StringIds.BIOMETRIC_PROMPT_TITLE))
            .setNegativeButtonText(activity.getString(StringIds.BIOMETRIC_PROMPT_NEGATIVE))
            .build()

    /**
     * Translates Android BiometricPrompt callbacks into the success and error handlers,
     * signing the challenge with the authenticated signature on success.
     */
    private class AuthCallback(
        private val onSuccess: (ByteArray) -> Unit,
        private val onError: (BiometricException) -> Unit,
        private val helper: BiometricPromptHelper,
    ) : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            helper.pendingRetry = false
            if (result.authenticationType == BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC) {
                // A missing crypto object or signature returns here without calling either
                // handler.
                val signature = result.cryptoObject?.signature ?: return
                // A SignatureException from sign() is reported through onError.
                val signed =
                    try {
                        signature.sign()
                    } catch (e: SignatureException) {
                        onError(
                            BiometricException(
                                helper.activity.getString(StringIds.BIOMETRIC_ERROR_GENERIC),
                                BiometricPrompt.ERROR_UNABLE_TO_PROCESS,
                            ),
                        )
                        return
                    } ?: return
                onSuccess(signed)
            } else {
                // Only biometric authentication is accepted
                onError(
                    BiometricException(
                        helper.activity.getString(StringIds.BIOMETRIC_ERROR_GENERIC),
                        BiometricPrompt.ERROR_UNABLE_TO_PROCESS,
                    ),
                )
            }
        }

        override fun onAuthenticationError(
            errorCode: Int,
            errString: CharSequence,
        ) {
            val hadRejectedAttempt = helper.pendingRetry
            helper.pendingRetry = false
            val biometricError =
                when (errorCode) {
                    // Hardware or processing errors the user cannot fix
                    BiometricPrompt.ERROR_HW_UNAVAILABLE,
                    BiometricPrompt.ERROR_UNABLE_TO_PROCESS,
                    BiometricPrompt.ERROR_TIMEOUT,
                    BiometricPrompt.ERROR_NO_SPACE,
                    BiometricPrompt.ERROR_VENDOR,
                    BiometricPrompt.ERROR_HW_NOT_PRESENT,
                    BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL,
                    -> {
                        Logging.AppLog.rootTree.info(StringLookup.get(8495))
                        // Every code in this group shows the generic message but keeps its own
                        // error code.
                        BiometricException(helper.activity.getString(StringIds.BIOMETRIC_ERROR_GENERIC), errorCode)
                    }
                    // Intentional dismissal — close silently, no error screen
                    BiometricPrompt.ERROR_CANCELED,
                    BiometricPrompt.ERROR_USER_CANCELED,
                    BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                    -> {
                        Logging.AppLog.rootTree.info(StringLookup.get(8494))
                        // BiometricCanceled also goes through onError, so callers tell a
                        // cancellation apart by its type.
                        BiometricCanceled(errorCode)
                    }
                    // Lockout — reported as a cancellation when a failed attempt came before it
                    BiometricPrompt.ERROR_LOCKOUT,
                    BiometricPrompt.ERROR_LOCKOUT_PERMANENT,
                    -> {
                        Logging.AppLog.rootTree.info(StringLookup.get(8493))
                        // The flag is cleared on every success and error, so it only affects the
                        // current prompt.
                        if (hadRejectedAttempt) {
                            helper.pendingRetry = false
                            BiometricCanceled(errorCode)
                        } else {
                            // A lockout with no rejected attempt before it shows the lockout
                            // message.
                            BiometricException(helper.activity.getString(StringIds.BIOMETRIC_ERROR_LOCKOUT), errorCode)
                        }
                    }
                    // No biometrics enrolled
                    BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                        Logging.AppLog.rootTree.info(StringLookup.get(8492))
                        BiometricException(helper.activity.getString(StringIds.BIOMETRIC_ERROR_NOT_ENROLLED), errorCode)
                    }
                    // Any other error code — generic error
                    else -> BiometricException(helper.activity.getString(StringIds.BIOMETRIC_ERROR_GENERIC), errorCode)
                }
            onError(biometricError)
        }

        /**
         * A single attempt was rejected (e.g. wrong finger). Set [BiometricPromptHelper.pendingRetry]
         * so that a following lockout error is reported as a cancellation.
         */
        override fun onAuthenticationFailed() {
            // A rejected attempt does not close the prompt. The user may try again, and a lockout
            // may follow.
            Logging.AppLog.rootTree.info(StringLookup.get(8496))
            helper.pendingRetry = true
        }
    }
}
