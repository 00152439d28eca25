/*
 * Shows a message chosen by the caller as a centered, scrollable heading with one tagged button,
 * driven by an InfoViewModel. The public entry hands the message and the view model's
 * onInfoClicked and onNextClicked references to a private content composable. onInfo becomes a
 * default option action in the top bar, and onNext is wired to the body's button.
 */
package app.dialog8

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.list3.AppBars
import app.strings.StringIds2
import app.strings.StringLookup
import app.summary.flow.InfoViewModel
import app.ui4.ScrollableDetailScreen
import kotlinx.collections.immutable.persistentListOf

@Composable
fun showMessageDialog(vm: InfoViewModel, message: String, modifier: Modifier = Modifier) {
    MessageDialogContent(
        message = message,
        onInfo = vm::onInfoClicked,
        onNext = vm::onNextClicked,
        modifier = modifier
    )
}

@Composable
private fun MessageDialogContent(
    message: String,
    onInfo: () -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only an action list is passed to the top bar, with no navigation icon argument. The
    // scaffold's inner padding goes to the body so its content clears the bar.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showTopAppBar(
                actions = persistentListOf(ActionSpec.DefaultOption(onInfo))
            )
        }) { padding ->
            ScrollableDetailScreen(
                heading = message,
                primary = TaggedItem(stringResource(StringIds2.messageDialogNextLabel), StringLookup.lookup(16611), onClick = onNext),
                centered = true,
                modifier = Modifier.padding(padding)
            )
        }
}

/** [app.dialog8.showMessageDialog], under the name that its callers use. */
@Composable
fun MessageDialog(
    viewModel: InfoViewModel,
    message: String,
    modifier: Modifier = Modifier,
) = app.dialog8.showMessageDialog(vm = viewModel, message = message, modifier = modifier)
