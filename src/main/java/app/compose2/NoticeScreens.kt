/*
 * Shows a notice built only from fixed string resources, with one action button bound to the
 * RetryViewModel's retry method. NoticeScreen only binds that method and forwards the modifier.
 * buildNotice wraps the message in an annotated string because ImageTextScreen takes its text in
 * that form.
 */
package app.compose2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import app.button.TaggedItem
import app.strings.StringIds
import app.strings.StringLookup
import app.ui4.MessageScreens
import app.viewmodels2.RetryViewModel

object NoticeScreens {

    @Composable
    private fun buildNotice(
        onDismiss: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        MessageScreens.ImageTextScreen(
            title = stringResource(StringIds.noticeTitle),
            text = buildAnnotatedString { append(stringResource(StringIds.noticeMessage)) },
            item = TaggedItem(
                name = stringResource(StringIds.noticeActionLabel),
                testTag = StringLookup.a(45981),
                content = onDismiss
            ),
            modifier = modifier
        )
    }

    @Composable
    fun NoticeScreen(
        viewModel: RetryViewModel,
        modifier: Modifier = Modifier
    ) {
        // The builder calls this parameter onDismiss, but it is bound to retry, so the button's
        // handler is the view model's retry method.
        buildNotice(
            onDismiss = viewModel::retry,
            modifier = modifier
        )
    }
}

/** [NoticeScreens.NoticeScreen], under the name that its callers use. */
@Composable
fun NoticeScreen(
    viewModel: RetryViewModel,
    modifier: Modifier = Modifier,
) = NoticeScreens.NoticeScreen(viewModel = viewModel, modifier = modifier)
