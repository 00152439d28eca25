/*
 * Picks one of three error UIs for a failure result by the type of its throwable: a dialog when
 * there are no eligible accounts, an error view for confirmation or cancel failures, and a generic
 * error screen for anything else.
 */
package app.account9

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.dialog2.AlertDialogs
import app.error.ErrorScreens2
import app.strings.MerchantAccountsRepository
import app.strings.StringIds2
import app.strings.StringLookup
import com.obtavex.ui.viewmodel.emandate.EmandateCancelException
import com.obtavex.ui.viewmodel.emandate.EmandateConfirmationException
import app.result.Result2

object EmandateErrorContent {
    // Show appropriate messages based on emandate-specific exception types from state
    @Composable
    fun showError(failure: Result2.Failure, onClose: () -> Unit, onRetry: () -> Unit) {
        when (failure.throwable) {
            is MerchantAccountsRepository.NoEligibleAccountsException -> {
                // Both dismissing the dialog and pressing its button call onRetry, so onClose is
                // never reached from this branch.
                AlertDialogs.AlertDialogContent(
                    onDismiss = { onRetry() },
                    title = stringResource(StringIds2.noEligibleAccountsTitle),
                    text = StringLookup.get(40124),
                    confirmButton = TaggedItem(stringResource(StringIds2.noEligibleAccountsAction), onClick = { onRetry() })
                )
            }

            is EmandateConfirmationException, is EmandateCancelException -> {
                // Passes the exception's cause, not the exception itself, with retry before close.
                ShowError(failure.throwable.cause, StringLookup.get(40125), { onRetry() }, { onClose() })
            }

            else -> {
                // Only onRetry is forwarded, so this screen cannot trigger onClose.
                ErrorScreens2.ErrorContent(failure, { onRetry() })
            }
        }
    }
}
