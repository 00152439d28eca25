/*
 * Shows a session prompt as a one-button message screen. The button and the back press both call
 * the view model's refresh through promptBody.
 */
package app.signout

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.request.SyncViewModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.MessageScreens

@Composable
fun showSessionPrompt(viewModel: SyncViewModel, modifier: Modifier = Modifier) {
    promptBody(viewModel::refresh, modifier)
}

@Composable
private fun promptBody(onAction: () -> (Unit), modifier: Modifier = Modifier) {
    val title: String = stringResource(StringIds2.promptTitle)
    val description: String = stringResource(StringIds2.promptDescription)
    val buttonLabel: String = stringResource(StringIds2.promptButton)
    val logoutItem: TaggedItem = TaggedItem(buttonLabel, StringLookup.lookup(24146), onClick = onAction)

    MessageScreens.TextScreen(title, description, logoutItem, modifier = modifier)
    // Back press runs onAction, the same refresh as the button, instead of leaving the screen.
    BackHandler(onBack = onAction)
}
