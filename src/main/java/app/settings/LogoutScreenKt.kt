/*
 * Shows the logout message screen behind a permission request, driven by the state of a
 * StatusViewModel. LogoutScreen reads the retry flag and the collected result, sends back presses
 * to reset, and wraps LogoutContent in PermissionRequestScreen, which is enabled only while retry
 * is not shown. LogoutContent picks the message and button texts from the confirm and retry flags,
 * derives the button state from the result, and draws a load-state overlay over the message.
 */
package app.settings

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.browse2.StatusViewModel
import app.button.ItemState
import app.button.TaggedItem
import app.error.OverlayScaffold
import app.permission.PermissionViewModel
import app.permission.ui.PermissionRequestScreen
import app.permission.ui.StringResourceBundle
import app.result.Result2
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.MessageScreens

@Composable
fun LogoutScreen(
    statusViewModel: StatusViewModel,
    permissionViewModel: PermissionViewModel,
    modifier: Modifier,
) {
    // Plain read, not collected as state; the same flag disables the permission request and
    // selects the retry wording of the message.
    val isShowRetry = statusViewModel.showRetry
    val result by statusViewModel.state.collectAsStateWithLifecycle()
    // Enabled unconditionally, so while this screen is composed a back press resets the view model
    // instead of leaving.
    BackHandler(true) {
        statusViewModel.reset()
    }
    PermissionRequestScreen(
        permissionViewModel, StringResourceBundle(
            stringResource(StringIds2.permission_title),
            stringResource(StringIds2.permission_message),
            stringResource(StringIds2.permission_positive),
            stringResource(StringIds2.permission_negative)
        ), enabled = !isShowRetry
    ) {
        // closeOnDone becomes isConfirm, and reset doubles as the button's click handler.
        LogoutContent(
            statusViewModel.closeOnDone, modifier, isShowRetry,
            result, statusViewModel::reset
        )
    }
}

/**
 * The logout message on its own, with no result and so no overlay; [dismissible] is the retry
 * flag, the only other switch of the message.
 */
@Composable
fun showLogoutContent(isConfirm: Boolean, dismissible: Boolean, onDismiss: () -> Unit) =
    LogoutContent(isConfirm, isRetry = dismissible, result = null, onDismiss = onDismiss)

@Composable
private fun LogoutContent(
    isConfirm: Boolean,
    modifier: Modifier = Modifier,
    isRetry: Boolean,
    result: Result2?,
    onDismiss: () -> Unit,
) {
    val title = stringResource(StringIds2.logout_title)
    // Four texts from two flags: confirm and retry gives logout_message_confirmed_retry, confirm
    // alone gives logout_message_confirmed, retry alone gives logout_message_retry, and neither
    // gives logout_message.
    val action =
        stringResource(if (isConfirm) if (isRetry) StringIds2.logout_message_confirmed_retry else StringIds2.logout_message_confirmed else if (isRetry) StringIds2.logout_message_retry else StringIds2.logout_message)
    // The label depends only on isConfirm; retry changes the message text, not the button.
    val label =
        stringResource(if (isConfirm) StringIds2.logout_button_confirmed else StringIds2.logout_button)
    // The button state comes from fromResult on the current result, which is null when called
    // through showLogoutContent.
    MessageScreens.TextScreen(
        title = title,
        text = action,
        item = TaggedItem(
            label,
            StringLookup.get(55203),
            state = ItemState.ItemStateFactory.fromResult(result, true),
            onClick = onDismiss
        ),
        modifier = modifier,
        imageRes = Icons.ic_logout,
        content = { androidx.compose.material3.Text(stringResource(StringIds2.logout_agreement)) }
    )
    // Overlay shown on top of the message screen depending on the result state
    OverlayScaffold.loadStateContent(result, {}, {})
}
