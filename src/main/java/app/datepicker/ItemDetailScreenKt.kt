/*
 * Builds a detail screen from a SelectionViewModel by collecting its items and selection flows
 * into Compose state, then passing plain values and the view model's callbacks to a stateless
 * scaffold. The scaffold draws a centered title bar that shows progress, the navigation icon and a
 * single reset action. Below it, an OverlayBox receives the items result and routes its retry to
 * onSubmit. Inside that box, a single-group list holds one button field and a primary action that
 * is enabled only when a selection is present.
 */
package app.datepicker

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.action.LabelItem
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.OverlayBox
import app.finance.Country
import app.finance.IntPair
import app.inputfield.ButtonField
import app.list3.showCenteredTitleBar
import app.message.ItemMessage
import app.result.Result2
import app.strings.Icons
import app.strings.StringIds2
import app.ui4.SingleGroupList
import app.viewmodel6.SelectionViewModel
import app.strings.bk_2
import kotlinx.collections.immutable.persistentListOf
import model3.AccountEvent

@Composable
fun ItemDetailScreen(
    viewModel: SelectionViewModel,
    modifier: Modifier = Modifier
) {
    // Both flows are collected here, so any new value emitted by the view model recomposes this
    // screen and the scaffold below it.
    val state = viewModel.items.collectAsState()
    val stateSelection = viewModel.selection.collectAsState()

    // The selection becomes a string only to signal presence: a null selection stays null through
    // ?.toString() and disables the primary action, while any Country gives a non-null string and
    // enables it.
    ItemDetailScaffold(
        uiState = viewModel.navigator,
        items = readItems(state),
        selection = readSelection(stateSelection)?.toString(),
        item = viewModel.repository,
        navigationIcon = NavigationIcon.BackIcon(viewModel::close),
        onReset = viewModel::reset,
        onConfirmIfAllowed = viewModel::confirmIfAllowed,
        onConfirm = viewModel::confirm,
        onSubmit = viewModel::submit,
        modifier = modifier
    )
}

/**
 * Takes only values and lambdas and never touches the view model, so every piece of screen data
 * comes through these parameters.
 */
@Composable
fun ItemDetailScaffold(
    uiState: IntPair?,
    items: Result2,
    selection: String?,
    item: ItemMessage,
    navigationIcon: NavigationIcon,
    onReset: () -> Unit,
    onConfirmIfAllowed: () -> Unit,
    onConfirm: () -> Unit,
    onSubmit: (AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            showCenteredTitleBar(
                progress = uiState,
                navigationIcon = navigationIcon,
                actions = persistentListOf(
                    ActionSpec.DefaultOption(onClick = onReset)
                )
            )
        },
        content = { paddingValues ->
            val modifierA = Modifier.padding(paddingValues)
            OverlayBox(
                result = items,
                modifier = modifierA,
                onRetry = onSubmit
            ) { list ->
                SingleGroupList(
                    title = stringResource(StringIds2.listTitle),
                    items = persistentListOf(
                        ButtonField(
                            onClick = onConfirmIfAllowed,
                            name = stringResource(StringIds2.buttonText),
                            definition = item,
                            placeholder = stringResource(StringIds2.buttonEnabledText),
                            suffix = LabelItem(Icons.buttonIcon, null),
                            helperText = stringResource(StringIds2.buttonHelperText),
                            testTag = bk_2.a(43049)
                        )
                    ),
                    primaryItem = TaggedItem(
                        text = stringResource(StringIds2.actionText),
                        testTag = bk_2.a(43050),
                        state = if (selection != null) ItemState.ENABLED else ItemState.DISABLED,
                        onClick = onConfirm
                    )
                )
            }
        }
    )
}

/**
 * Reading State.value during composition subscribes the caller to later changes of the items
 * result.
 */
private fun readItems(state: State<Result2>): Result2 = state.value

/**
 * Returns the current selection and may return null, which the caller keeps as null.
 */
private fun readSelection(state: State<Country?>): Country? = state.value
