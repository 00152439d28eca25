/*
 * Shows a one-button message screen for confirmation. showConfirmDialog passes the view model's
 * dismiss as the action, and both the button and the back press run it.
 */
package app.signout

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.request.DismissViewModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.MessageScreens

@Composable
fun showConfirmDialog(viewModel: DismissViewModel, modifier: Modifier = Modifier) {
    confirmDialogBody(viewModel::dismiss, modifier)
}

@Composable
fun confirmDialogBody(onAction: () -> (Unit), modifier: Modifier = Modifier) {
    // Back runs the same action as the button, so back cannot skip the dismiss.
    BackHandler { onAction() }
    val title: String = stringResource(StringIds2.confirmTitle)
    val message: String = stringResource(StringIds2.confirmMessage)
    val buttonText: String = stringResource(StringIds2.confirmButton)

    // The item carries the label and a StringLookup value, and a click calls onAction.
    val confirmAction: TaggedItem = TaggedItem(buttonText, StringLookup.lookup(24319), onClick = onAction)
    MessageScreens.TextScreen(title = title, text = message, item = confirmAction, modifier = modifier)
}
