/*
 * Renders the login sync screen in the same way as the history screen. It collects the view
 * model's state and shows it as one plain settings row with a fixed title, drawn by
 * ComposeScreen.screen. Back presses and refresh requests both open a confirmation dialog, and
 * only confirming it calls observeLogin.
 */
package app.reminder.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.alert.ImageSource
import app.account5.Notice
import app.alert.SettingsItem
import app.auth.preview2.ComposeScreen
import app.dialog6.AlertDialog
import app.dialog6.rememberDialogState
import app.payment.LoginViewModel
import app.result.mapValue
import app.strings.StringIds2

@Composable
fun showSyncScreen(
    viewModel: LoginViewModel,
    modifier: Modifier = Modifier
) {
    val resultState by viewModel.state.collectAsStateWithLifecycle()
    val alertState = rememberDialogState()
    // While this composable is in composition, a back press opens the dialog instead of leaving
    // the screen.
    BackHandler {
        alertState.activate()
    }

    val resources = LocalContext.current.resources
    val successData = resultState
        .mapValue { status ->
            SettingsItem.SelectItem(
                selectKind = ImageSource.SelectKind.Plain,
                title = resources.getString(StringIds2.syncItemTitle),
                subtitle = (status as Notice?)?.message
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
        title = stringResource(StringIds2.syncDialogTitle),
        message = stringResource(StringIds2.dialogMessage),
        positiveText = stringResource(StringIds2.dialogConfirm),
        state = alertState,
        onResult = { confirmed ->
            if (confirmed) {
                // Declining the dialog leaves the login state as it is.
                viewModel.observeLogin()
            }
        }
    )
}
