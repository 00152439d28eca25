/*
 * Shows a yes/no confirmation screen with a load-state overlay on top. ListRoute collects a
 * nullable Result2 from the view model's uiState and passes it to ListContent, along with the view
 * model's args as the screen texts and its methods as callbacks. ListContent draws a scaffold with
 * a centered title bar and a detail body holding two tagged buttons. It then composes
 * loadStateOverlay for the current result.
 */
package app.settings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.strings.StringLookup
import app.consent.CacheRecord
import app.consent.Screen
import app.result.Result2
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.list3.AppBars
import app.button.TaggedItem
import app.ui4.DetailScreen
import app.ui8.ToggleViewModel
import app.error.loadStateOverlay
import kotlinx.collections.immutable.persistentListOf
import model3.AccountEvent

/**
 * state.value must be a Screen.Confirm, since the title and both button labels are read through
 * casts to that type. Both tagged buttons are built in the default enabled state.
 */
@Composable
private fun ListContent(
    state: CacheRecord.ActionUiState,
    result: Result2?,
    onBack: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    onEvent: (AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showCenteredTitleBar(
                progress = state.title,
                actions = persistentListOf(ActionSpec.DefaultOption(onBack)),
            )
        },
        content = { values ->
            DetailScreen.DetailContent(
                title = (state.value as Screen.Confirm).title,
                null,
                primary = TaggedItem(
                    label = (state.value as Screen.Confirm).buttonYesText,
                    tag = StringLookup.a(40340),
                    onClick = onConfirm,
                ),
                secondary = TaggedItem(
                    label = (state.value as Screen.Confirm).buttonNoText,
                    tag = StringLookup.a(40341),
                    onClick = onCancel,
                ),
                false,
                false,
                modifier = Modifier.padding(values),
            )
        },
    )

    // The overlay comes after the scaffold in composition order. It gets the current load result,
    // and its retry callback sends AccountEvent.ErrorEvent values back through onEvent.
    loadStateOverlay(
        result = result,
        onRetry = onEvent,
    )
}

@Composable
internal fun ListRoute(viewModel: ToggleViewModel, modifier: Modifier = Modifier) {
    // Only the load result is observed through this collected state. The confirmation texts come
    // from viewModel.args, which is read as a plain property.
    val state = viewModel.uiState.collectAsStateWithLifecycle()

    // Confirm maps to enable and cancel maps to disable. The top bar's action is onStart, which
    // tracks the info click.
    ListContent(
        state = viewModel.args,
        result = state.value,
        onBack = viewModel::onStart,
        onConfirm = viewModel::enable,
        onCancel = viewModel::disable,
        onEvent = viewModel::dispatch,
        modifier = modifier,
    )
}
