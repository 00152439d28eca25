package app.dialogs4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ActionButtons
import app.button.ItemState
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.error.OverlayScaffold
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.planner.PresetViewModel
import app.result.Result2
import app.strings.LabeledTextField
import app.strings.MessageText
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.item.LabeledAction
import app.ui.textblock.TextBlock
import app.ui.theme.AppDimensions
import kotlinx.collections.immutable.persistentListOf

/*
 * Options screen: a scaffold with a top bar (back and one action), an info
 * message, one toggle row per option and a button at the bottom.
 *
 * Selection state is local to the screen via `remember`; every option starts
 * unselected. The first row carries an extra action, and the button state
 * depends on whether all options are selected.
 */

/* ============================================================
   Entry point
   ============================================================ */

/**
 * Binds PresetViewModel and hosts the options screen.
 *
 * @param viewModel The ViewModel managing options state and lifecycle.
 * @param modifier Optional modifier for the scaffold.
 */
@Composable
fun ShowOptions(
    viewModel: PresetViewModel,
    modifier: Modifier = Modifier,
) {
    // Collection runs only while the lifecycle is at least STARTED. Reading the value during
    // composition recomposes the screen on each new state.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // This entry point always passes enabled = false, so every option row is rendered with enabled
    // set to false.
    OptionsScaffold(
        result = readUiState(uiState),
        items = viewModel.items as List<String>,
        onConfirm = viewModel::confirmChanges,
        onRefresh = viewModel::emitRefresh,
        onReset = viewModel::resetFilter,
        onDismiss = viewModel::dismiss,
        modifier = modifier,
        enabled = false,
    )
}

/* ============================================================
   Scaffold
   ============================================================ */

/**
 * Composes the options screen structure.
 *
 * Composition tree:
 * ```
 * AppScaffold
 * ├── topBar → top app bar (Back + Reset)
 * └── content → ResponsiveContainer → Column (scrollable)
 *     ├── TextBlock
 *     ├── one LabeledTextField row per option
 *     └── ActionButton
 * ```
 *
 * Load state is shown by the load state overlay.
 *
 * @param result Current UI state from the ViewModel.
 * @param items List of selectable option items.
 * @param onConfirm Action shown on the first option row.
 * @param onRefresh Click handler of the bottom button.
 * @param onReset Action of the top bar.
 * @param onDismiss Callback of the back icon.
 * @param modifier Optional modifier for the scaffold.
 */
@Composable
private fun OptionsScaffold(
    result: Result2?,
    items: List<String>,
    onConfirm: () -> Unit,
    onRefresh: () -> Unit,
    onReset: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,

    enabled: Boolean = false,
) {

    // Built once from the first items list, since remember has no keys, so later changes to items
    // are not picked up. Duplicate strings collapse into one map key, and every option starts
    // false. The map keeps the order of items.
    val selections = remember { mutableStateOf(items.associateWith { false }) }
    // Recomputed only when the selections map is replaced. For an empty map, all { } returns true,
    // so no options means allSelected is true.
    val allSelected = remember { derivedStateOf { readSelections(selections).values.all { it } } }

    AppScaffold(
        modifier = modifier,
        topBar = {

            AppBars.showTopAppBar(
                navigationIcon = NavigationIcon.BackIcon(onDismiss),
                actions = persistentListOf(
                    ActionSpec.DefaultOption(
                        onClick = onReset,
                    )
                )
            )
        },

        content = { padding ->

            LayoutComponents.ResponsiveContainer(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
            ) {

                OptionsContent(
                    result = result,
                    onRefresh = onRefresh,
                    selections = selections,
                    onConfirm = onConfirm,
                    enabled = enabled,
                    allSelected = allSelected,
                )
            }
        },
    )

    // ---------------------------------------------------------------
    // Load state overlay
    // ---------------------------------------------------------------

    OverlayScaffold.loadStateOverlay(
        result = result,
        onRetry = { _ -> },
    )
}

/* ============================================================
   Options content
   ============================================================ */

/**
 * Composes the scrollable options content.
 *
 * @param result Current UI state, mapped to the bottom button state.
 * @param onRefresh Click handler of the bottom button.
 * @param selections Local selection state for all options.
 */
@Composable
private fun OptionsContent(
    result: Result2?,
    onRefresh: () -> Unit,
    selections: MutableState<Map<String, Boolean>>,
    onConfirm: () -> Unit,
    enabled: Boolean,
    allSelected: State<Boolean>,
) {

    // ---------------------------------------------------------------
    // State
    // ---------------------------------------------------------------

    val scrollState = rememberScrollState()

    // ---------------------------------------------------------------
    // UI
    // ---------------------------------------------------------------

    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .padding(
                horizontal = AppDimensions.sizeDp24,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // Spacing before the message block, matching the spacer after it.
        SpacerSizes.spacer1()

        TextBlock(
            title = stringResource(
                StringIds2.optionsMessage,
            ),
            subtitle = stringResource(
                StringIds2.optionsMessageType,
            ),
        )

        SpacerSizes.spacer1()

        // Rows follow the insertion order of the items list, so index 0 is always the first item.
        readSelections(selections).entries.forEachIndexed { i, (key, selected) ->

            SpacerSizes.spacer3()

            val text = MessageText(key)

            val isFirst = i == 0

            // Only the first row gets the extra action. All other rows get an empty list.
            val actions = if (isFirst) {
                listOf(
                    LabeledAction(
                        label = stringResource(
                            StringIds2.firstOptionAction,
                        ),
                        action = onConfirm,
                    ),
                )
            } else {
                emptyList()
            }

            // The index is appended to the looked-up tag, e.g. index 2 gives the tag text followed
            // by "2", so each row has its own tag.
            val itemModifier = Modifier.testTag(
                StringLookup.get(
                    id = 15026,
                ) + i,
            )

            LabeledTextField.renderField(

                content = text,
                editable = selected,

                // The listener is remembered per option key.
                onValueChange = remember(key) {
                    // The listener reads selections at click time, not at creation, so a
                    // remembered instance still toggles against the latest map.
                    OptionToggleListener(
                        key = key,
                        selections = selections,
                    )
                },

                modifier = itemModifier,

                actions = actions,
                errorText = StringLookup.get(
                    id = 15027,
                ),

                enabled = enabled,
            )

        }

        SpacerSizes.spacer1()

        val buttonText = stringResource(
            StringIds2.optionsButton,
        )

        // The button state depends on both the load result and whether every option is selected.
        // Toggling any row therefore updates the button.
        val buttonState = ItemState.stateMapper.fromResult(
            result = result,
            enabled = readAllSelected(allSelected),
        )

        ActionButtons.ActionButton(
            item = TaggedItem(
                text = buttonText,
                state = buttonState,
                onClick = onRefresh,
            ),
            modifier = Modifier
                .testTag(
                    StringLookup.get(
                        id = 15028,
                    ),
                )
                .padding(
                    bottom = AppDimensions.sizeDp48,
                ),
            size = WindowSizeClass.LargeFullWidth,
        )
    }
}

/* ============================================================
   Helpers
   ============================================================ */

/**
 * Internal listener to handle checkbox toggle logic for a specific key.
 */
private class OptionToggleListener(
    private val key: String,
    private val selections: MutableState<Map<String, Boolean>>,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // Copy first and then write a new map. Changing the current map in place would not change
        // the state value, so nothing would recompose and allSelected would stay stale.
        // toMutableMap keeps the insertion order, so row indices stay stable.
        val updated = readSelections(selections).toMutableMap()
        updated[key] = checked
        // Assigning a new map notifies readers of selections, which include the row loop and the
        // derived allSelected.
        writeSelections(selections, updated)
    }
}

/**
 * Access the current UI state.
 *
 * @param state The state holder for [Result2].
 * @return The current [Result2] value.
 */
private fun readUiState(state: State<Result2?>): Result2? {
    // Reading value inside composition subscribes the caller to changes of this state.
    return state.value
}

/**
 * Access selections map.
 *
 * @param state The state holder for selections.
 * @return The current map of selections.
 */
private fun readSelections(state: MutableState<Map<String, Boolean>>): Map<String, Boolean> {
    return state.value
}

/**
 * Writes the selections map to the state holder.
 *
 * @param state The state holder for selections.
 * @param value The new map of selections.
 */
private fun writeSelections(
    state: MutableState<Map<String, Boolean>>,
    value: Map<String, Boolean>
) {
    state.value = value
}

/**
 * Access allSelected state.
 *
 * @param state The state holder for allSelected.
 * @return True if all selections are true.
 */
private fun readAllSelected(state: State<Boolean>): Boolean {
    // Reading value here subscribes OptionsContent to allSelected, which changes only when the
    // all-true result flips.
    return state.value
}

/** Callers reach the functions of this file through [OptionsScreen]. */
object OptionsScreen {
    @Composable
    fun ShowOptions(
        viewModel: PresetViewModel,
        modifier: Modifier = Modifier,
    ) = app.dialogs4.ShowOptions(viewModel = viewModel, modifier = modifier)
}
