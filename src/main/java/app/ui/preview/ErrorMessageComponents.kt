/*
 * Shows an error for an item detail. ErrorScreen forwards to ItemDetailScreen, which passes the
 * view model's itemId as the message and its attach method as the button action to
 * drawErrorMessage. drawErrorMessage lays these out in an ImageTextScreen.
 */
package app.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.detail4.ItemDetailViewModel
import app.strings.StringIds
import app.text.html.HtmlConverter
import app.ui4.ImageTextScreen
import app.strings.bk_2

@Composable
fun ErrorScreen(viewModel: ItemDetailViewModel, modifier: Modifier = Modifier) =
    ItemDetailScreen(viewModel = viewModel, modifier = modifier)

/**
 * [ErrorScreen] of an [ItemDetailViewModel], under a name that the other ErrorScreen of this
 * package does not share, so callers reach it unambiguously.
 */
@Composable
fun ItemDetailScreen(viewModel: ItemDetailViewModel, modifier: Modifier = Modifier) {
    // Tapping the button calls viewModel.attach, and the itemId string becomes the body text of
    // the error.
    drawErrorMessage(
        message = viewModel.itemId,
        onClick = viewModel::attach,
        modifier = modifier
    )
}

@Composable
private fun drawErrorMessage(
    message: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The title and button label come from string resources, so they follow the device locale. The
    // message goes through HtmlConverter, so any markup in it is rendered rather than shown as raw
    // tags.
    ImageTextScreen(
        title = stringResource(id = StringIds.detailErrorTitle),
        text = HtmlConverter.htmlToAnnotated(message),
        item = TaggedItem(
            name = stringResource(id = StringIds.backButton),
            testTag = bk_2.a(43754),
            content = onClick
        ),
        modifier = modifier
    )
}
