/*
 * Shows a confirmation message screen for an EmandateDialogViewModel. ConfirmContent passes the
 * view model's enabled flag and dismiss action to ConfirmBody, which builds the title, body text
 * and single button label through ScheduleLabelFormatter.
 */
package app.account9

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.auth.EmandateDialogViewModel
import app.button.TaggedItem
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.MessageScreens

@Composable
internal fun ConfirmContent(viewModel: EmandateDialogViewModel, modifier: Modifier) {
    ConfirmBody(
        viewModel.isEnabled,
        viewModel::dismiss,
        modifier,
    )
}

@Composable
private fun ConfirmBody(
    isEnabled: Boolean,
    onNegative: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Back presses call the same dismiss action as the button, so leaving by back behaves like
    // tapping it.
    BackHandler { onNegative() }
    val formatter = ScheduleLabelFormatter(LocalContext.current)
    MessageScreens.TextScreen(
        title = stringResource(id = StringIds2.confirmHeader),
        text = formatter.dismissLabel(isEnabled),
        item = TaggedItem(formatter.confirmLabel(isEnabled), StringLookup.a(43240), onClick = onNegative),
        modifier = modifier,
    )
}
