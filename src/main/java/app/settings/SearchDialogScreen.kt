/*
 * Draws a sign-in list from the view model's state, maps each link target to a selectable row, and
 * puts opening a link behind a confirmation dialog. A local visible flag is raised by the back
 * button or the screen's open action and cleared by the dialog's close.
 */
package app.settings

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.action.LabelItem
import app.alert.SettingsItem
import app.auth.preview2.ComposeScreen
import app.browse2.SignInViewModel
import app.finance.Adjustment
import app.payments.LinkTarget
import app.strings.Colors
import app.strings.StringIds2
import app.ui.dialog3.ConfirmDialog
import app.result.mapValue
import model3.AccountEvent

object SearchDialogScreen {

    @Composable
    fun SearchDialog(viewModel: SignInViewModel, modifier: Modifier = Modifier) {
        // Collection pauses while the lifecycle is below the started state.
        val state = viewModel.state.collectAsStateWithLifecycle()
        val openLabel = stringResource(id = StringIds2.openLabel)

        var visible by remember { mutableStateOf(false) }
        val closeLabel = stringResource(id = StringIds2.closeLabel)
        // Catches the system back press so it shows the confirmation dialog instead of leaving the
        // screen.
        BackHandler { visible = true }
        val uiState = state.value
        // Both labels are keys, so the mapper is rebuilt only when a label string changes, such as
        // after a locale switch.
        val mapLambda: (LinkTarget) -> SettingsItem.SelectItem = remember(closeLabel, openLabel) {
            { signedIn ->
                SettingsItem.SelectItem(
                    title = signedIn.label,
                    description = openLabel,
                    icon = Adjustment.AmountOnly(signedIn.account),
                    trailing = LabelItem(Colors.closeIcon, closeLabel)
                )
            }
        }

        val mappedState = uiState.mapValue { mapLambda(it as LinkTarget) }
        val openDialogAction: () -> Unit = { visible = true }
        val onError: (AccountEvent.ErrorEvent?, Throwable) -> Unit =
            { event, throwable -> viewModel.handleError(event, throwable, true) }
        // A non-error outcome goes through the same handler, with no throwable and the flag false.
        val onSuccess: (AccountEvent.ErrorEvent?) -> Unit =
            { event -> viewModel.handleError(event, null, false) }
        ComposeScreen.screen(
            mappedState,
            viewModel,
            openDialogAction,
            onError,
            onSuccess,
            modifier
        )

        if (visible) {
            val hideDialogAction: () -> Unit = { visible = false }
            // Reads state.value when clicked, not the uiState snapshot, so the URI comes from the
            // newest state; with no target the call gets null.
            val confirmAction: () -> Unit =
                { viewModel.openUri((state.value.value as LinkTarget?)?.uri) }
            ConfirmDialog(
                onClose = hideDialogAction,
                onConfirm = confirmAction
            )
        }
    }

}
