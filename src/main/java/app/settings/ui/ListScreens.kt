package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.consent.Screen
import app.selection2.LiveSelectionViewModel
import app.selection2.SimpleSelectionViewModel

@Composable
internal fun ListScreen(viewModel: SimpleSelectionViewModel, modifier: Modifier = Modifier) {
    // Collection pauses while the lifecycle is below STARTED; the incoming countries are the
    // selection's first list.
    val items by viewModel.selection.firstFlow.collectAsStateWithLifecycle()
    // Each prompt re-reads screen() cast to Screen.CountryPrompts, so any other screen throws
    // ClassCastException during composition. countComplete is the number of countries in those
    // prompts: rows can be added until every country has one. A field opens the picker for its
    // row, the row's remove action drops it, and the top bar's action tracks the info click.
    showGroupedEditor(
        title = viewModel.model.header,
        titleTag = (viewModel.model.screen() as Screen.CountryPrompts).titleIncomingCountries,
        itemLabel = (viewModel.model.screen() as Screen.CountryPrompts).placeholderInComingCountries,
        // the hint repeats the placeholder text
        itemButtonLabel = (viewModel.model.screen() as Screen.CountryPrompts).placeholderInComingCountries,
        mainActionLabel = (viewModel.model.screen() as Screen.CountryPrompts).labelAddInComingCountries,
        onParserToggle = viewModel::clearSelection,
        sections = items,
        onNavigateBack = viewModel::refresh,
        onSave = viewModel::openSelection,
        onDelete = viewModel::onStart,
        onItemClick = viewModel::select,
        onLayoutToggle = viewModel::selectIndex,
        layoutStatus = (viewModel.model.screen() as Screen.CountryPrompts).countries.size,
        modifier = modifier,
    )
}

/**
 * Uses the outgoing-country texts where ListScreen uses the incoming ones, and adds result,
 * loading, edit and dismiss handling.
 */
@Composable
internal fun DetailScreen(viewModel: LiveSelectionViewModel, modifier: Modifier = Modifier) {
    // The outgoing countries are the selection's second list.
    val items by viewModel.selection.secondFlow.collectAsStateWithLifecycle()
    val result by viewModel.uiState.collectAsStateWithLifecycle()
    // The flow needs a starting value, so the editor shows not-ready until its first emission.
    val loading by viewModel.selection.getAnyTrueFlow().collectAsStateWithLifecycle(initialValue = false)
    showGroupedEditor(
        title = viewModel.model.header,
        titleTag = (viewModel.model.screen() as Screen.CountryPrompts).titleOutgoingCountries,
        itemLabel = (viewModel.model.screen() as Screen.CountryPrompts).placeholderOutgoingCountries,
        // the hint repeats the placeholder text
        itemButtonLabel = (viewModel.model.screen() as Screen.CountryPrompts).placeholderOutgoingCountries,
        mainActionLabel = (viewModel.model.screen() as Screen.CountryPrompts).labelAddOutgoingCountries,
        onParserToggle = viewModel::clearSelection,
        sections = items,
        onSave = viewModel::observeReady,
        onDelete = viewModel::onStart,
        onItemClick = viewModel::select,
        onLayoutToggle = viewModel::selectIndex,
        loading = result,
        isLive = loading,
        onRetry = viewModel::selectItem,
        onNavigateBack = viewModel::openSelection,
        layoutStatus = (viewModel.model.screen() as Screen.CountryPrompts).countries.size,
        modifier = modifier,
    )
}
