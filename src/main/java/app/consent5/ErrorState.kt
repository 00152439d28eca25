/*
 * Shows a fixed error screen with a title, a message and one action button. ErrorState binds the
 * button to the view model's emitName, while showError accepts any callback. The title, message
 * and button label come from string resources, and the button's test tag is fetched from
 * StringLookup.
 */
package app.consent5

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.preview3.PreviewViewModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.MessageScreens

@Composable
fun ErrorState(
    viewModel: PreviewViewModel,
    modifier: Modifier = Modifier
) {
    showError(onRetry = viewModel::emitName, modifier = modifier)
}

@Composable
fun showError(
    onRetry: () -> Unit, modifier: Modifier = Modifier
) {
    MessageScreens.TextScreen(
        title = stringResource(StringIds2.errorTitle),
        text = stringResource(StringIds2.errorMessage),
        item = TaggedItem(
            name = stringResource(StringIds2.errorAction),
            testTag = StringLookup.get(50104),
            content = onRetry
        ), modifier = modifier
    )
}
