/*
 * Shows a retry screen driven by a SelectionViewModel. The public composable reads the selected
 * flag and passes a dismiss callback to the private content. The private content lays out a
 * scaffold holding a scrollable detail screen whose heading switches on that flag.
 */
package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.composables.AppScaffold
import app.polling.SelectionViewModel
import app.strings.DrawableIds
import app.strings.StringIds
import app.strings.StringLookup
import app.ui4.Option
import app.ui4.ScrollableDetailScreen

@Composable
fun RetryDialog(
    viewModel: SelectionViewModel,
    modifier: Modifier = Modifier,
) {
    // The primary button's action calls dismiss() on the view model, and the selected flag picks
    // which heading title is shown.
    RetryDialogContent(viewModel.selected, { viewModel.dismiss() }, modifier)
}

@Composable
private fun RetryDialogContent(
    selected: Boolean,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {AppScaffold(
    modifier = modifier) { paddingValues ->
    ScrollableDetailScreen(
        heading = stringResource(if (selected) StringIds.selectedTitle else StringIds.defaultTitle),
        primary = TaggedItem(
            name = stringResource(StringIds.retryLabel),
            testTag = StringLookup.decode(51218),
            content = onRetry
        ),
        true,
        option = Option.Counted(DrawableIds.dialogIcon),
        modifier = Modifier.padding(paddingValues),
    )}
}
