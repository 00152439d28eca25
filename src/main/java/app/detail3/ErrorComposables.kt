/*
 * Shows an error screen from a view model's url: the public entry point passes that string and the
 * view model's browser-opening action to a private helper, which converts the string from HTML to
 * annotated text and lays it out in an ImageTextScreen with one tagged action item.
 */
package app.detail3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.home.LinkViewModel
import app.strings.StringIds2
import app.text.html.HtmlConverter
import app.ui4.ImageTextScreen
import app.strings.bk_2

@Composable
public fun showErrorScreen(
        viewModel: LinkViewModel,
        modifier: Modifier = Modifier
) {
    val errorMessage = viewModel.url
    showErrorMessage(
            message = errorMessage,
            modifier = modifier,
            onClick = viewModel::openInBrowser
    )
}

@Composable
private fun showErrorMessage(
        message: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
) {
    val title = stringResource(StringIds2.DN)
    val formattedMessage = HtmlConverter.htmlToAnnotated(message)
    ImageTextScreen(
            title = title,
            text = formattedMessage,
            item = TaggedItem(
                    name = stringResource(StringIds2.on),
                    testTag = bk_2.a(16735),
                    content = onClick
            ),
            modifier = modifier
    )
}
