/*
 * Shows an error dialog with a single retry button; RetryDialog connects that button to the view
 * model's onResume, while ErrorDialog accepts any retry callback.
 */
package app.dialog7

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.limit.LimitViewModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.TextScreen

/**
 * Each press of the button calls limitViewModel.onResume.
 */
@Composable
internal fun RetryDialog(
    limitViewModel: LimitViewModel,
    modifier: Modifier = Modifier,
) {
    ErrorDialog(
        onRetry = limitViewModel::onResume,
        modifier = modifier,
    )
}


@Composable
internal fun ErrorDialog(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    // The title, message and button label come from string resources, and the button's tag comes
    // from StringLookup.decode.
    TextScreen(
        title = stringResource(StringIds2.dialogTitle),
        text = stringResource(StringIds2.dialogMessage),
        item = TaggedItem(stringResource(StringIds2.dialogButton), StringLookup.decode(38050), onClick = onRetry),
        modifier = modifier,
    )
}
