/*
 * Builds the error screen: a titled message with one refresh button, whose click calls back into
 * the account view model's onRefresh.
 */
package app.parties

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.ui4.MessageScreens
import app.viewmodel2.AccountViewModel
import strings.StringDecoder
import app.strings.StringIds2

@Composable
fun showErrorScreen(viewModel: AccountViewModel, modifier: Modifier = Modifier) {
    // A bound reference, so each press calls onRefresh on this same view model instance.
    showErrorDialog(viewModel::onRefresh, modifier)
}

@Composable
fun showErrorDialog(onRefresh: () -> Unit, modifier: Modifier = Modifier) {
    MessageScreens.TextScreen(
        title = stringResource(StringIds2.message_title),
        text = stringResource(StringIds2.message_description),
        item = TaggedItem(stringResource(StringIds2.refresh_button), StringDecoder.decode(26248)) { onRefresh() },
        modifier = modifier
    )
}

/** The error screen as the navigation graph shows it: the same as [showErrorScreen]. */
@Composable
fun ErrorScreen(
    state: AccountViewModel,
    modifier: Modifier = Modifier,
) = showErrorScreen(state, modifier)
