/*
 * Builds an error screen that shows a secret value in bold with its characters separated, under a
 * hint, a title and an image, plus one button that runs the given callback. ErrorWithRetry and
 * ErrorViews connect a SelectionViewModel by passing its item and its dismiss method, so the
 * button dismisses the selection.
 */
package ui.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.button.TaggedItem
import app.config3.SplitSecret
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.ImageTextScreen
import ui.session.SelectionViewModel

@Composable
fun ErrorMessage(click: () -> Unit, item: SplitSecret, modifier: Modifier = Modifier) {
    // The label and separator stay in normal weight and only the revealed value is bold; for a
    // value "ab" the bold part reads "a", the separator, then "b".
    val message = buildAnnotatedString {
        append(stringResource(StringIds2.secretLabel))
        append(StringLookup.get(7870))
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(item.reveal().spaceOut())
        }
    }
    val hint = stringResource(StringIds2.secretTitle)
    val title = stringResource(StringIds2.secretButton)
    // hint, message and modifier are passed by position, so changing their order or moving the
    // named item argument changes which parameter each one fills.
    ImageTextScreen(
        hint,
        message,
        item = TaggedItem(title, StringLookup.get(7871), content = click),
        modifier,
        imageRes = Icons.secretIcon,
    )
}

@Composable
fun ErrorWithRetry(model: SelectionViewModel, modifier: Modifier) {
    ErrorMessage(model::dismiss, model.item, modifier)
}

// Joins every single character with the looked-up separator.
private fun String.spaceOut() = chunked(1).joinToString(StringLookup.get(7875))

/** The name the selection route shows [ErrorWithRetry] under. */
@Composable
fun ErrorViews(model: SelectionViewModel, modifier: Modifier) = ErrorWithRetry(model, modifier)
