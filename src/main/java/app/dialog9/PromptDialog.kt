/*
 * Builds a delete confirmation screen with the same layout as the welcome screen: a back action in
 * the top bar and a scrollable detail screen with one confirm button. PromptDialog passes the
 * presenter's onDismiss and confirmDelete down as lambdas. Unlike the welcome screen, it sets no
 * image option and passes false positionally.
 */
package app.dialog9

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.list3.AppBars
import app.onboarding2.DeleteConfirmPresenter
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.MediaComposables
import kotlinx.collections.immutable.persistentListOf

@Composable
fun PromptDialog(presenter: DeleteConfirmPresenter, modifier: Modifier = Modifier) {
    // Only these two presenter methods reach the UI, and each runs only from a user tap.
    PromptBody(presenter::onDismiss, presenter::confirmDelete, modifier)
}

@Composable
private fun PromptBody(onDismiss: () -> Unit, onConfirm: () -> Unit, modifier: Modifier = Modifier) {
    AppScaffold(modifier, topBar = {
        AppBars.showTopAppBar(
            actions = persistentListOf(ActionSpec.Back(onDismiss))
        )
    }) {
        // The title is passed positionally, so the argument order here must match the callee's
        // parameter order.
        MediaComposables.ScrollableDetailScreen(
            stringResource(StringIds2.deletePromptTitle),
            primary = TaggedItem(
                stringResource(StringIds2.deletePromptConfirm),
                StringLookup.get(44816)
            ) { onConfirm() },
            false,
            modifier = Modifier.padding(it),
            body = stringResource(StringIds2.deletePromptDescription)
        )
    }
}
