package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui8.SelectionViewModel

/**
 * Renders the picker bound to the given view model.
 */
@Composable
public fun ShowPickerScreen(
    viewModel: SelectionViewModel,
    modifier: Modifier = Modifier,
) {
    // Bound references forward each call to this viewModel instance.
    showAlphabetPicker(viewModel::reload, viewModel.unselected, viewModel::applyChange, modifier)
}
