/*
 * Shows a sign-in profile screen by handing ComposeScreen.screen the controller and a
 * loading-state settings item built from string resources. A local flag is set by a back press or
 * by onSelectIdentityUi, and while it is true a ConfirmDialog is shown. Closing the dialog clears
 * the flag, and confirming calls controller.cancel.
 */
package app.auth7

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.action.LabelItem
import app.alert.SettingsItem
import app.auth.preview2.ComposeScreen
import app.strings.Icons
import app.strings.StringIds2
import app.ui.dialog3.ConfirmDialog
import app.ui.dialog3.ConfirmDialogType
import app.result.Result2
import login.SignInController

object AuthScreen {

    @Composable
    fun Content(controller: SignInController, modifier: Modifier = Modifier) {
        val title = stringResource(StringIds2.authProfileTitle)
        val subtitle = stringResource(StringIds2.authProfileSubtitle)
        // remember keeps the flag across recompositions, and it starts false, so no dialog shows
        // on first display.
        var showAuthed by remember { mutableStateOf(false) }
        val iconLabel = stringResource(StringIds2.authProfileIconLabel)

        // While this composable is shown, a system back press opens the confirmation dialog
        // instead of the default back navigation.
        BackHandler { showAuthed = true }

        // Redirect errors go to controller.onRedirectError with no throwable and notifyOtherwise
        // false, and onAlignAccount ignores both of its arguments.
        ComposeScreen.screen(
            authProfileTemplate = Result2.Loading2(
                data = SettingsItem.SelectItem(
                    title = title,
                    subtitle = subtitle,
                    leading = LabelItem(
                        key = Icons.authProfileIcon,
                        title = iconLabel
                    )
                )
            ),
            signInController = controller,
            onSelectIdentityUi = { showAuthed = true },
            onAlignAccount = { _, _ -> },
            onRedirectError = { profile ->
                controller.onRedirectError(kind = profile, e = null, notifyOtherwise = false)
            },
            modifier = modifier
        )

        // The dialog exists only while the flag is true, so onClose removes it on the next
        // recomposition.
        if (showAuthed) {
            ConfirmDialog(
                channel = ConfirmDialogType.IDEAL2_AUTHENTICATE_PROFILE,
                onClose = { showAuthed = false },
                onConfirm = controller::cancel
            )
        }
    }
}
