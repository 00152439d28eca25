/*
 * Turns an authentication failure into UI by the type of its throwable. A cancelled or not-enabled
 * biometric prompt shows nothing. An unauthorized login picks a localized message by participant
 * type, an invalidated key gets its own message, and any other biometric error shows its own
 * message. Every other failure goes to ActionButton with the caller's callback. The three dialog
 * cases end in showErrorDialog, which holds a remembered flag that hides the dialog once it is
 * confirmed.
 */
package app.auth.preview2

import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.dialog2.AlertDialogContent
import app.error.ActionButton
import app.model2.ParticipantType
import app.strings.StringIds2
import app.strings.StringLookup
import com.obtavex.mobile.banking.bankingentities.biometric.BiometricCanceled
import com.obtavex.mobile.banking.bankingentities.biometric.BiometricException
import com.obtavex.mobile.banking.bankingentities.biometric.BiometricsNotEnabledException
import com.obtavex.mobile.bankingusecase.login.AuthenticationException
import app.result.Result2.Failure
import model3.AccountEvent

/**
 * Maps an authentication [Failure] to a localized error dialog.
 */

@Composable
fun showAuthError(failure: Failure, onClick: (AccountEvent.ErrorEvent?) -> Unit) {
    // The dialog cases report no event to the caller, so dismissing or confirming them passes
    // null.
    val onNothingError = { onClick(null) }
    when (val throwable = failure.throwable) {
        is BiometricCanceled,
        is BiometricsNotEnabledException -> Unit

        is AuthenticationException -> when (
            val userType = (throwable as? AuthenticationException.Unauthorized)?.userType
        ) {
            ParticipantType.APPLICANT -> {
                showResourceError(StringIds2.applicantUnauthorized, onNothingError)
            }

            ParticipantType.APP_BINDING_PERSON -> {
                showResourceError(StringIds2.appBindingPersonUnauthorized, onNothingError)
            }

            else -> {
                // A null or unlisted participant type throws while this composable runs, with the
                // type appended to the looked-up text.
                throw UnsupportedOperationException(StringLookup.lookup(22873) + userType)
            }
        }
        is KeyPermanentlyInvalidatedException -> {
            showResourceError(StringIds2.biometricKeyInvalidated, onNothingError)
        }

        is BiometricException -> {
            // The message may be null, and it is passed to the dialog as its text unchanged.
            showErrorDialog(throwable.message, onNothingError)
        }

        else -> {
            ActionButton(failure, onClick)
        }
    }
}

@Composable
private fun showResourceError(
    title: Int,
    onDismiss: () -> Unit
) {
    // The title argument is a string resource id, resolved here and shown as the dialog's body
    // text, while the dialog title is always the shared error title.
    showErrorDialog(
        message = stringResource(title),
        onDismiss = onDismiss
    )
}


@Composable
private fun showErrorDialog(
    message: String?,
    onDismiss: () -> Unit
) {
    // The flag is kept by remember, so it lasts across recompositions at this call site but is not
    // saved across configuration changes.
    val dismissed = remember { mutableStateOf(false) }
    // Once confirmed, the dialog stays hidden.
    if (dismissed.isDismissed) return
    // Dismissing the dialog calls onDismiss without setting the flag. Only the confirm button hides the
    // dialog here.
    AlertDialogContent(
        onDismiss = onDismiss,
        title = stringResource(StringIds2.errorDialogTitle),
        text = message,
        confirmButton =  TaggedItem(
            name = stringResource(StringIds2.errorDialogConfirm),
            content = {
                dismissed.isDismissed = true
                onDismiss()
            }),
    )
}

/**
 * Reads and writes go straight to the state's value, so setting it to true recomposes and the
 * early return then hides the dialog.
 */
private var MutableState<Boolean>.isDismissed: Boolean
    get() = value
    set(value) = run { this.value = value }
