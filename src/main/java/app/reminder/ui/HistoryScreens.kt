/*
 * Renders the payment-flow history screen. It collects the view model's state and maps its value
 * into one selectable settings row, which ComposeScreen.screen draws. Both the system back press
 * and refresh open one shared confirmation dialog, and only a confirmed answer calls
 * observeSelection on the view model.
 */
package app.reminder.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.account5.Submission
import app.alert.ImageSource
import app.alert.SettingsItem
import app.auth.preview2.ComposeScreen
import app.dialog6.AlertDialog
import app.dialog6.rememberDialogState
import app.finance.Adjustment
import app.payment.PaymentFlowViewModel
import app.result.mapValue
import app.strings.StringIds2

@Composable
fun showHistoryScreen(
    viewModel: PaymentFlowViewModel,
    modifier: Modifier = Modifier
) {
    // Collection pauses while the lifecycle is below STARTED, so the screen recomposes from new
    // state only while it is visible.
    val resultState by viewModel.state.collectAsStateWithLifecycle()
    // The back handler, onRefresh and the dialog below all use this one dialog state.
    val alertState = rememberDialogState()
    BackHandler {
        alertState.activate()
    }
    val resources = LocalContext.current.resources
    val successData = resultState
        .mapValue { submission ->
            submission as Submission
            SettingsItem.SelectItem(
                selectKind = ImageSource.SelectKind.DefaultThemeProvider,
                title = submission.reference,
                subtitle = resources.getString(StringIds2.submissionSubtitle, submission.note),
                icon = Adjustment.AmountOnly(submission.account)
            )
        }
    ComposeScreen.screen(
        successData = successData,
        viewModel = viewModel,
        onRefresh = { alertState.activate() },
        onHardFail = { data, error -> viewModel.handleFailure(data, error, true) },
        onSoftFail = { data -> viewModel.handleFailure(data, null, false) },
        modifier = modifier
    )
    AlertDialog(
        title = stringResource(StringIds2.historyDialogTitle),
        message = stringResource(StringIds2.dialogMessage),
        positiveText = stringResource(StringIds2.dialogConfirm),
        state = alertState,
        onResult = { confirmed: Boolean ->
            if (confirmed) {
                // If the dialog is declined, the view model is left untouched.
                viewModel.observeSelection()
            }
        }
    )
}
