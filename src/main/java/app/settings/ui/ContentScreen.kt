package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.consent.CacheRecord
import app.consent.Screen
import app.ui8.SelectionViewModel
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * Nationality question screen.
 *
 * Collects the view model's flows and renders the grouped editor with the
 * texts of the current [Screen.NationalityQuestion].
 */
@Composable
public fun ShowScreen(viewModel: SelectionViewModel, modifier: Modifier = Modifier) {
    // Collection pauses below the STARTED lifecycle state; each new emission recomposes.
    val selection by viewModel.store.state.collectAsStateWithLifecycle()

    val summary by viewModel.items.collectAsStateWithLifecycle()
    val canSubmit by viewModel.canSubmit.collectAsStateWithLifecycle()
    // The view model's step is the ActionUiState of the nationality question.
    val state = viewModel.state2 as CacheRecord.ActionUiState

    // Continue runs the query, confirming hands the view model back to its host, and the top
    // bar's action tracks the info click.
    showGroupedEditor(
        state.header,
        titleTag = (state.screen() as Screen.NationalityQuestion).nationalitiesTitle,
        itemLabel = (state.screen() as Screen.NationalityQuestion).nationalitiesPlaceholder,
        itemButtonLabel = (state.screen() as Screen.NationalityQuestion).nationalitiesPlaceholder,
        mainActionLabel = (state.screen() as Screen.NationalityQuestion).nationalitiesAddText,
        sections = selection.map { it.toImmutableList() }.toPersistentList(),
        onParserToggle = viewModel::clearSelection,
        onDelete = viewModel::onResume,
        onSave = viewModel::triggerRefresh,
        onItemClick = viewModel::selectItem,
        onLayoutToggle = viewModel::setSelectedIndex,
        layoutStatus = (state.screen() as Screen.NationalityQuestion).nationalities.size,
        onNavigateBack = viewModel::onConfirm,
        loading = summary,
        isLive = canSubmit,
        onRetry = viewModel::dispatchEvent,
        modifier = modifier,
    )
}
