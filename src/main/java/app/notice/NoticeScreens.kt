/*
 * Shows a fixed notice whose title, message and button label all come from string resources.
 * NoticeScreen connects the button to the view model's dismiss, and NoticeContent lays it out
 * through TextScreen.
 */
package app.notice

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.strings.StringIds
import app.strings.StringLookup
import app.ui4.TextScreen
import app.viewmodel3.DismissViewModel

@Composable
fun NoticeScreen(
    viewModel: DismissViewModel,
    modifier: Modifier = Modifier,
) {
    // Passing the method reference defers dismiss until the button is clicked, and nothing runs
    // during composition.
    NoticeContent(
        modifier = modifier,
        onCommit = viewModel::dismiss
    )
}

@Composable
private fun NoticeContent(
    modifier: Modifier = Modifier,
    onCommit: () -> Unit,
) {
    TextScreen(
        title = stringResource(StringIds.notice_title),
        text = stringResource(StringIds.notice_message),
        modifier = modifier,
        item = TaggedItem(
            stringResource(StringIds.notice_confirm_button),
            testTag = StringLookup.a(18558),
            onClick = onCommit,
        )
    )
}
