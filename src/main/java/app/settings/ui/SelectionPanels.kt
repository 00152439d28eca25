package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.selection2.LiveSelectionViewModel
import app.selection2.SimpleSelectionViewModel

/**
 * Feeds the picker with the countries not yet chosen in the selection's first list (the
 * outgoing DetailPanel reads the second); retries and edits go back to this
 * view model.
 */
@Composable
internal fun ListPanel(
    viewModel: SimpleSelectionViewModel,
    modifier: Modifier = Modifier,
) {
    showAlphabetPicker(
        onRetry = viewModel::refresh,
        items = viewModel.getUnselectedPairs(viewModel.selection.firstFlow),
        onEdit = viewModel::applyPair,
        modifier = modifier
    )
}

/**
 * Same wiring as ListPanel, for a LiveSelectionViewModel.
 */
@Composable
internal fun DetailPanel(
    viewModel: LiveSelectionViewModel,
    modifier: Modifier = Modifier,
) {
    showAlphabetPicker(
        onRetry = viewModel::refresh,
        items = viewModel.getUnselectedPairs(viewModel.selection.secondFlow),
        onEdit = viewModel::applyPair,
        modifier = modifier
    )
}
