/*
 * Turns a biometric failure into what the user sees. Canceled or not-enabled failures show
 * nothing, known failures show a dialog built from string resources, other biometric errors show
 * their own message, and anything else goes to a generic error dialog. handleBiometricError picks
 * the case, showErrorResource resolves resource ids into text, and showErrorMessage draws the
 * dialog and hides it once dismissed.
 */
package app.auth.preview

import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.dialog2.AlertDialogs
import app.error.ErrorDialogs
import app.model14.Command
import app.result.Result2
import app.strings.StringIds2
import com.obtavex.mobile.banking.bankingentities.biometric.BiometricCanceled
import com.obtavex.mobile.banking.bankingentities.biometric.BiometricException
import com.obtavex.mobile.banking.bankingentities.biometric.BiometricsNotEnabledException
import com.obtavex.ui.viewmodel.telmevel.TelmeVelFailedException
import model3.AccountEvent

@Composable
fun handleBiometricError(error: Result2.Failure, onButtonClick: (AccountEvent.ErrorEvent?) -> Unit) {
    // Dialogs report back with a null event. The lambda is remembered per onButtonClick, so it
    // stays the same object across recompositions.
    val resetState = remember(onButtonClick) { { onButtonClick(null) } }
    // The first matching branch wins. The inner when over telmeVelMethod has no else, so every
    // Command subtype must map to a message there.
    when (val throwable = error.throwable) {
        is BiometricCanceled,
        is BiometricsNotEnabledException -> Unit
        is KeyPermanentlyInvalidatedException -> showErrorResource(
            messageRes = StringIds2.keyInvalidatedMessage,
            onClick = resetState
        )
        is TelmeVelFailedException -> showErrorResource(
            messageRes = when (throwable.telmeVelMethod) {
                is Command.Idle, is Command.Origin -> StringIds2.signingFailedMessage
                is Command.Transfer -> StringIds2.signingFailedTransferMessage
            },
            onClick = resetState,
            buttonRes = StringIds2.signingFailedButtonLabel
        )
        is BiometricException -> showErrorMessage(
            message = throwable.message,
            onClick = resetState
        )
        else -> ErrorDialogs.ActionButton(
            failure = error,
            onRetry = onButtonClick,
            onSignIn = onButtonClick
        )
    }
}

/**
 * Both ids are resolved during composition, so a string change only takes effect on recomposition.
 */
@Composable
private fun showErrorResource(
    @StringRes messageRes: Int,
    onClick: () -> Unit,
    @StringRes buttonRes: Int = StringIds2.defaultButtonLabel
) = showErrorMessage(
    message = stringResource(messageRes),
    onClick = onClick,
    buttonText = stringResource(buttonRes)
)

@Composable
private fun showErrorMessage(
    message: String,
    onClick: () -> Unit,
    buttonText: String = stringResource(StringIds2.defaultButtonLabel)
) {
    // Turns true only after the dismiss button is tapped. It is remembered, so it survives
    // recomposition but resets if this call leaves the composition.
    var dismissed by remember { mutableStateOf(false) }

    // Once the dismiss action has been used, the dialog is no longer shown.
    if (dismissed) return

    val dismiss = stringResource(StringIds2.dismissButtonLabel)
    // dismissed is set before onClick runs, so the next recomposition returns early. The confirm
    // button and onDismiss do not set it, so after them the dialog stays up for as long as the
    // caller keeps composing this call.
    val dismissClick = remember(onClick) {
        {
            dismissed = true
            onClick()
        }
    }

    AlertDialogs.AlertDialogContent(
        onDismiss = onClick,
        text = message,
        confirmButton = TaggedItem(name = buttonText, content = onClick),
        dismissButton = TaggedItem(
            name = dismiss,
            content = dismissClick
        )
    )
}

/** Callers reach the functions of this file through [BiometricErrorDisplay]. */
object BiometricErrorDisplay {
    /**
     * The fully qualified name is needed because an unqualified call here would resolve to this
     * member and recurse.
     */
    @Composable
    fun handleBiometricError(error: Result2.Failure, onButtonClick: (AccountEvent.ErrorEvent?) -> Unit) =
        app.auth.preview.handleBiometricError(error = error, onButtonClick = onButtonClick)
}
