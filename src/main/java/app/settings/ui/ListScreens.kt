/*
 * Two composables bind a selection view model to the shared grouped editor, one for the incoming
 * countries and one for the outgoing countries. Each reads its labels and the country count from
 * the model's current screen, which must be Screen.CountryPrompts or the cast throws a
 * ClassCastException. Each also forwards the view model's actions as callbacks. The detail variant
 * additionally streams a result state and a loading flag, and wires up edit and dismiss actions
 * that the list variant leaves out.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.consent.Screen
import app.selection2.LiveSelectionViewModel
import app.selection2.SimpleSelectionViewModel

@Composable
fun ListScreen(viewModel: SimpleSelectionViewModel, modifier: Modifier = Modifier) {
    // Collection runs only while the lifecycle is at least started, and this overload takes no
    // initial value, so the editor begins from the flow's current list.
    val items by viewModel.selection.items().collectAsStateWithLifecycle()
    // screen() is read again for every argument, and countComplete is the size of the country
    // list, so five prompted countries give 5.
    showGroupedEditor(
        controller = viewModel.model.controller,
        label = (viewModel.model.screen() as Screen.CountryPrompts).titleIncomingCountries,
        nextLabel = (viewModel.model.screen() as Screen.CountryPrompts).placeholderInComingCountries,
        // the hint repeats the placeholder text
        hint = (viewModel.model.screen() as Screen.CountryPrompts).placeholderInComingCountries,
        addHint = (viewModel.model.screen() as Screen.CountryPrompts).labelAddInComingCountries,
        onClear = viewModel::clearSelection,
        items = items,
        onReload = viewModel::reload,
        onObserve = viewModel::observe,
        onSelect = viewModel::select,
        onSelectIndex = viewModel::selectIndex,
        countComplete = (viewModel.model.screen() as Screen.CountryPrompts).countries.size,
        modifier = modifier,
    )
}

@Composable
fun DetailScreen(viewModel: LiveSelectionViewModel, modifier: Modifier = Modifier) {
    val items by viewModel.selection.items().collectAsStateWithLifecycle()
    // The result is only meaningful with onEdit and onDismiss, which this variant alone supplies.
    val result by viewModel.uiState.collectAsStateWithLifecycle()
    // This flow needs a seed, so the editor shows not-loading until the first emission arrives.
    val loading by viewModel.selection.loading().collectAsStateWithLifecycle(initialValue = false)
    showGroupedEditor(
        controller = viewModel.model.controller,
        label = (viewModel.model.screen() as Screen.CountryPrompts).titleOutgoingCountries,
        nextLabel = (viewModel.model.screen() as Screen.CountryPrompts).placeholderOutgoingCountries,
        // the hint repeats the placeholder text
        hint = (viewModel.model.screen() as Screen.CountryPrompts).placeholderOutgoingCountries,
        addHint = (viewModel.model.screen() as Screen.CountryPrompts).labelAddOutgoingCountries,
        onClear = viewModel::clearSelection,
        items = items,
        onReload = viewModel::reload,
        onObserve = viewModel::observe,
        onSelect = viewModel::select,
        onSelectIndex = viewModel::selectIndex,
        result = result,
        loading = loading,
        onEdit = viewModel::selectItem,
        onDismiss = viewModel::dismiss,
        countComplete = (viewModel.model.screen() as Screen.CountryPrompts).countries.size,
        modifier = modifier,
    )
}
