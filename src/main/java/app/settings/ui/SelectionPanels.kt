/*
 * Two panels render the alphabet picker for either kind of selection view model. Each passes the
 * retry action, routes edits to applyPair and supplies the list that collectItems builds from the
 * selection's items.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.selection2.LiveSelectionViewModel
import app.selection2.SimpleSelectionViewModel

@Composable
fun ListPanel(
    viewModel: SimpleSelectionViewModel,
    modifier: Modifier = Modifier,
) {
    showAlphabetPicker(
        onRetry = viewModel::retry,
        items = viewModel.collectItems(viewModel.selection.items()),
        onEdit = viewModel::applyPair,
        modifier = modifier
    )
}

@Composable
fun DetailPanel(
    viewModel: LiveSelectionViewModel,
    modifier: Modifier = Modifier,
) {
    // This wiring matches ListPanel and differs only in the view model type.
    showAlphabetPicker(
        onRetry = viewModel::retry,
        items = viewModel.collectItems(viewModel.selection.items()),
        onEdit = viewModel::applyPair,
        modifier = modifier
    )
}
