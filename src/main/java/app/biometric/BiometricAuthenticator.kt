/*
 * Builds a biometric prompt whose outcome becomes either the signed bytes from the prompt's
 * crypto-object Signature or a BiometricException handed to the caller. createPrompt wires an
 * AuthenticationCallback that maps each BiometricPrompt error code to a BiometricCanceled or a
 * BiometricException carrying a localized message. createPromptInfo supplies the title and
 * negative-button text for that prompt. The authFailed field is the only state; every prompt this
 * instance creates shares it, and it lets a lockout that follows a failed attempt be reported as a
 * cancellation.
 */
package app.biometric

import android.app.Activity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.logging.AppLog
import app.strings.StringIds
import app.strings.StringLookup
import biometric.signing.BiometricPromptFactory
import com.obtavex.mobile.banking.bankingentities.biometric.BiometricCanceled
import com.obtavex.mobile.banking.bankingentities.biometric.BiometricException
import java.security.SignatureException

/**
 * activityProvider is called on every createPrompt and createPromptInfo call, not once, so each
 * prompt uses whatever object the provider returns at that moment.
 */
class BiometricAuthenticator(
    private val activityProvider: () -> Any,
) : BiometricPromptFactory {

    /**
     * Set by any failed attempt and cleared by every success and error, so it only affects the
     * current prompt.
     */
    private var authFailed=false;

    /**
     * Returns a new prompt that the caller still has to start with authenticate; only an
     * authenticate call that passes a CryptoObject holding a Signature can ever reach onSuccess.
     */
    override fun createPrompt(
        onSuccess: (ByteArray) -> Unit,
        onError: (BiometricException) -> Unit

    ): BiometricPrompt {

        // The provider must return a FragmentActivity here; any other object makes this cast throw
        // ClassCastException before a prompt is built.
        val activity = activityProvider()
                       as FragmentActivity

        // Passing the main executor makes every callback below run on the main thread, so all
        // reads and writes of authFailed happen on that one thread.
        return BiometricPrompt(

            activity,
            ContextCompat.getMainExecutor(activity),

            object : BiometricPrompt.AuthenticationCallback() {

                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                ) {
                    // User cancel, the negative button, a lockout after a failed attempt and any
                    // unlisted code become BiometricCanceled, which onError accepts as a
                    // BiometricException. Every other listed code becomes a BiometricException
                    // with a localized message: lockout text for both lockouts, not-enrolled text
                    // for ERROR_NO_BIOMETRICS and generic error text otherwise. Each listed code
                    // also logs a looked-up message at info level.
                    val ex = when (errorCode) {
                        BiometricPrompt.ERROR_USER_CANCELED -> {
                            AppLog.rootTree.info(StringLookup.get(31331))
                            BiometricCanceled(errorCode)
                        }

                        BiometricPrompt.ERROR_TIMEOUT -> {
                            AppLog.rootTree.info(
                                StringLookup.get(31336)
                            )

                            BiometricException(
                                activity.getString(
                                    StringIds.biometricError
                                ),
                                errorCode
                            )
                        }

                        BiometricPrompt.ERROR_LOCKOUT -> {
                            AppLog.rootTree.info(
                                StringLookup.get(31334)
                            )
                            // A lockout right after a failed attempt is reported as a cancellation
                            if (authFailed) {
                                // Example: onAuthenticationFailed sets the flag and the sensor
                                // then locks out, so this branch yields BiometricCanceled and
                                // resets the flag. A lockout with no failed attempt before it
                                // takes the else branch and carries the lockout message.
                                authFailed = false
                                BiometricCanceled(errorCode)
                            }
                                else
                            {
                                BiometricException(
                                    activity.getString(
                                        StringIds.biometricLockout
                                    ),
                                    errorCode
                                )
                            }
                        }

                        BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> {
                            AppLog.rootTree.info(
                                StringLookup.get(31332)
                            )
                            // Permanent lockout follows the same failed-attempt rule as the
                            // temporary one and differs only in the logged message.
                            if (authFailed) {
                                authFailed = false
                                BiometricCanceled(errorCode)
                            }
                                else
                            {
                                BiometricException(
                                    activity.getString(
                                        StringIds.biometricLockout
                                    ),
                                    errorCode
                                )
                            }
                        }

                        BiometricPrompt.ERROR_VENDOR -> {
                            AppLog.rootTree.info(
                                StringLookup.get(31333)
                            )

                            BiometricException(
                                activity.getString(
                                    StringIds.biometricError
                                ),
                                errorCode
                            )
                        }

                        BiometricPrompt.ERROR_NO_SPACE -> {
                            AppLog.rootTree.info(
                                StringLookup.get(31335)
                            )

                            BiometricException(
                                activity.getString(
                                    StringIds.biometricError
                                ),
                                errorCode
                            )
                        }

                        BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> {
                            AppLog.rootTree.info(
                                StringLookup.get(31337)
                            )

                            BiometricException(
                                activity.getString(
                                    StringIds.biometricError
                                ),
                                errorCode
                            )
                        }

                        BiometricPrompt.ERROR_HW_UNAVAILABLE -> {
                            AppLog.rootTree.info(
                                StringLookup.get(31338)
                            )

                            BiometricException(
                                activity.getString(
                                    StringIds.biometricError
                                ),
                                errorCode
                            )
                        }

                        BiometricPrompt.ERROR_HW_NOT_PRESENT -> {
                            AppLog.rootTree.info(
                                StringLookup.get(31329)
                            )

                            BiometricException(
                                activity.getString(
                                    StringIds.biometricError
                                ),
                                errorCode
                            )
                        }

                        BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> {
                            AppLog.rootTree.info(
                                StringLookup.get(31327)
                            )

                            BiometricException(
                                activity.getString(
                                    StringIds.biometricError
                                ),
                                errorCode
                            )
                        }

                        // This code arrives when the user taps the button labelled in
                        // createPromptInfo, so that tap counts as a cancellation rather than an
                        // error.
                        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                            AppLog.rootTree.info(StringLookup.get(31328))
                            BiometricCanceled(errorCode)
                        }

                        BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                            AppLog.rootTree.info(StringLookup.get(31330))
                            BiometricException(
                                activity.getString(
                                    StringIds.biometricNotEnrolled
                                ),
                                errorCode
                            )

                        }
                        else -> BiometricCanceled(errorCode)
                    }
                    // The flag is cleared after every error, including branches that already
                    // cleared it, so a later prompt from this instance does not inherit a failure
                    // from this one.
                    authFailed = false
                    onError(ex)
                }

                // A rejected attempt does not end the prompt and calls neither callback; it only
                // logs and sets the flag, which changes how a following lockout is reported.
                override fun onAuthenticationFailed() {
                    AppLog.rootTree.info(
                        StringLookup.get(31339)
                    )

                    authFailed = true
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    // Success clears the flag first, so any later lockout is judged only on
                    // failures after this point.
                    authFailed = false
                    // Only biometric results are signed; any other authentication type goes
                    // straight to onError.
                    if (result.authenticationType == BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
                    {
                        // If there is no crypto object or signature, or sign() returns null,
                        // neither onSuccess nor onError is called. A SignatureException from
                        // sign() is reported through onError.
                        result.cryptoObject?.signature?.let {
                            val signature = it

                            // The catch reports the failure and then yields null, which keeps
                            // onSuccess from also firing for the same attempt, so the caller gets
                            // exactly one callback.
                            val signed = try {
                                signature
                                    .sign()
                            } catch (e: SignatureException) {
                                onError(BiometricException(
                                    activity.getString(StringIds.biometricError),
                                    BiometricPrompt.ERROR_UNABLE_TO_PROCESS
                                ))
                                null
                            }
                            signed?.let(onSuccess)
                        }
                    }
                    else
                    {
                        onError(BiometricException(
                            activity.getString(StringIds.biometricError),
                            BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC
                        ))
                    }

                }
            }
        )
    }

    /**
     * The provider only needs to be an Activity here. PromptInfo.Builder.build() throws unless a
     * negative button text is set when device credential is not allowed, and tapping that button
     * ends in the ERROR_NEGATIVE_BUTTON cancellation above.
     */
    override fun createPromptInfo(): BiometricPrompt.PromptInfo {
        val activity = activityProvider() as Activity



        return BiometricPrompt.PromptInfo.Builder()

            .setTitle(
                activity.getString(
                    StringIds.biometricPromptTitle
                )
            )

            .setNegativeButtonText(
                activity.getString(
                    StringIds.biometricPromptCancel
                )
            )
                   .build()

    }
}
