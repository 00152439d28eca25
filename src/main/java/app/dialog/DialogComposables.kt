/*
 * Renders a history detail screen from a HistoryViewModel. Screen reads the view model's item and
 * two method references and passes them to ContentLayout. ContentLayout builds a scaffold whose
 * top bar shows the item with a refresh action, and whose body shows fixed detail text with one
 * tagged button.
 */
package app.dialog

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.finance.IntPair
import app.list3.showCenteredTitleBar
import app.session.HistoryViewModel
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.ScrollableDetailScreen
import kotlinx.collections.immutable.persistentListOf

@Composable
fun Screen(viewModel: HistoryViewModel, modifier: Modifier = Modifier) {
    val item = viewModel.item
    // The top bar's refresh action calls the view model's onDismiss.
    val onRefresh = viewModel::onDismiss
    // The body button calls the view model's onConfirm.
    val onDismiss = viewModel::onConfirm
    ContentLayout(item, onRefresh, onDismiss, modifier)
}

@Composable
private fun ContentLayout(
    item: IntPair?,
    onRefresh: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes only to the scaffold, and the body gets the scaffold's padding
    // values instead. The button's test tag comes from StringLookup for a fixed id.
    AppScaffold(
        modifier,
        topBar = {
            showCenteredTitleBar(item, actions = persistentListOf(ActionSpec.Refresh(onRefresh)))
        },
        content = { values ->
            val text = stringResource(StringIds2.detailText)
            val item = TaggedItem(
                name = stringResource(StringIds2.actionLabel),
                testTag = StringLookup.decode(56155),
                content = onDismiss
            )
            ScrollableDetailScreen(text, item, false, modifier = Modifier.padding(values))
        }
    )
}

/** [app.dialog.Screen], under the name that its callers use. */
@Composable
fun HistoryScreen(
    viewModel: HistoryViewModel,
    modifier: Modifier = Modifier,
) = app.dialog.Screen(viewModel = viewModel, modifier = modifier)
