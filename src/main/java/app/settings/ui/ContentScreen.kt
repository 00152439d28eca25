/*
 * Binds a SelectionViewModel to showGroupedEditor. Three view-model flows are collected as
 * lifecycle-aware state, so changes recompose the editor. The texts and the nationality count come
 * from the current screen, and view-model methods are passed through as callbacks.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.consent.Screen
import app.ui8.SelectionViewModel

/**
 * Nationality question screen.
 *
 * Collects the view model's flows and renders the grouped editor with the
 * texts of the current [Screen.NationalityQuestion].
 */
@Composable
public fun ShowScreen(viewModel: SelectionViewModel, modifier: Modifier = Modifier) {
    // The current selection from the selection store, passed to the editor as itemsList.
    val selection by viewModel.selectionStore.selectedItems().collectAsStateWithLifecycle()

    val summary by viewModel.items.collectAsStateWithLifecycle()
    val canSubmit by viewModel.canSubmit.collectAsStateWithLifecycle()

    // Each cast throws ClassCastException unless screen() returns a Screen.NationalityQuestion, so
    // this composable only works while that screen is current. The placeholder text serves as both
    // the label and the window title. responseSize is the number of nationalities on that screen.
    showGroupedEditor(
        viewModel.state.progress(),
        title = (viewModel.state.screen() as Screen.NationalityQuestion).nationalitiesTitle,
        labelText = (viewModel.state.screen() as Screen.NationalityQuestion).nationalitiesPlaceholder,
        windowTitle = (viewModel.state.screen() as Screen.NationalityQuestion).nationalitiesPlaceholder,
        addText = (viewModel.state.screen() as Screen.NationalityQuestion).nationalitiesAddText,
        itemsList = selection,
        clearSelectionAction = viewModel::clearSelection,
        back = viewModel::back,
        triggerRefresh = viewModel::triggerRefresh,
        selectItemAction = viewModel::selectItem,
        setSelectedIndexAction = viewModel::setSelectedIndex,
        responseSize = (viewModel.state.screen() as Screen.NationalityQuestion).nationalities.size,
        onConfirm = viewModel::onConfirm,
        summary = summary,
        canSubmit = canSubmit,
        dispatchEvent = viewModel::dispatchEvent,
        modifier = modifier,
    )
}
