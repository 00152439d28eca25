/*
 * Renders the settings screen: SettingsRoute collects the view model's state flow with lifecycle
 * awareness, reads its settings, and hands both plus callbacks to the private showScreen.
 * showScreen keeps one remembered boolean per item of the Welcome content, plus an optional
 * newsletter flag. It derives the submit button's state from the collected result and from whether
 * every toggle is on. Submitting sends the newsletter flag to the view model, and the same result
 * feeds an overlay whose retry goes to applySetting. Every read of uiState.content() casts to
 * Welcome, so any other content type throws ClassCastException.
 */
package app.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import model3.AccountEvent
import app.button.ActionButtons
import app.button.ItemState
import app.button.TaggedItem
import app.button.WindowSizeClass
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.consent.CacheRecord.ActionUiState
import app.consent.Screen.Welcome
import app.error.OverlayScaffold
import app.icons.SpacerSizes
import app.layout2.LayoutComponents
import app.list3.AppBars
import app.panel.ToggleViewModel
import app.result.Result2
import app.strings.LabeledTextField
import app.strings.MessageText
import app.strings.StringLookup
import app.ui.item.LabeledAction
import app.ui.textblock.TextBlock
import app.ui.theme.AppDimensions
import app.strings.bk_2
import kotlinx.collections.immutable.persistentListOf

/**
 * SettingsRoute - wires the view model's state and actions to the screen composable.
 */
@Composable
fun SettingsRoute(
    viewModel: ToggleViewModel,
    modifier: Modifier = Modifier
) {
    // The collected flow value is passed as showScreen's result, while viewModel.settings is
    // passed as its uiState; keep this crossed mapping when editing either side.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val screen = viewModel.settings
    showScreen(
        uiState = screen,
        result = uiState,
        onClose = { viewModel.close() },
        onRefresh = { viewModel.refresh() },
        onReset = { viewModel.reset() },
        onPublishFlag = { flag -> viewModel.publishFlag(flag) },
        onApplySetting = { setting -> viewModel.applySetting(setting) },
        modifier = modifier
    )

}

/**
 * SettingsRoute never passes inputEnabled, so every field here stays at the default, enabled.
 */
@Composable
private fun showScreen(
    uiState: ActionUiState,
    result: Result2?,
    onClose: () -> Unit,
    onRefresh: () -> Unit,
    onReset: () -> Unit,
    onPublishFlag: (Boolean?) -> Unit,
    onApplySetting: (AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier,
    inputEnabled: Boolean = true,
) {
    // Keep toggles as a map (deep compare). Updating MutableState(map) triggers recomposition reliably.
    val statesHolder = remember { mutableStateOf((uiState.content() as Welcome).items.associateWith { false }) }
    // Reading statesHolder.value on each call, rather than capturing a map, lets allAgreed and the
    // row callbacks see the latest map after any toggle.
    fun getToggleMap(): Map<String, Boolean> = statesHolder.value

    fun setToggleMap(newMap: Map<String, Boolean>) {
        statesHolder.value = newMap
    }

    // A null flag means the newsletter question is hidden, and false is its unchecked start value.
    // Like the toggle map, this remember has no key, so later content changes do not reset it.
    val flagStateHolder = remember {
        mutableStateOf<Boolean?>(if ((uiState.content() as Welcome).askNewsletterQuestion) false else null)
    }
    var flagState by flagStateHolder

    // all on an empty map is true, so with no items the agreement check passes. With items a and b
    // and the map {a=true, b=false}, it is false until b is checked.
    val allAgreed = remember {
        derivedStateOf {
            getToggleMap().values.all { it }
        }
    }

    // The overlay call after this scaffold gets the same result, and its retry invokes
    // onApplySetting, which is viewModel.applySetting.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showCenteredTitleBar(
                progress = uiState.progress,
                actions = persistentListOf(
                    ActionSpec.DefaultOption(onReset)

            ))
        }) { innerPadding ->
        LayoutComponents.ResponsiveContainer(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = AppDimensions.horizontalPadding)
                        ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SpacerSizes.spacer1()

                TextBlock(
                    title = (uiState.content() as Welcome).header,
                    subtitle = (uiState.content() as Welcome).subTitle
                )

                SpacerSizes.spacer1()

                // associateWith keeps item order and duplicate items collapse to one key.
                // Re-putting an existing key in buildMap keeps its position, so rows do not move
                // when toggled.
                val toggleMap = getToggleMap()
                toggleMap.entries.forEachIndexed { idx, entry ->
                    SpacerSizes.spacer3()
                    // Only the row at index 0 gets the action that calls onClose. Each row's test
                    // tag appends its index to a shared prefix.
                    LabeledTextField.renderField(
                        content = MessageText(entry.key),
                        editable = entry.value,
                        onValueChange = { checked ->
                            // create a new map so Compose sees a change
                            val current = getToggleMap()
                            val updated = buildMap {
                                // Copying and then overwriting one key replaces just that entry.
                                // For example, {a=false, b=false} with b checked becomes {a=false,
                                // b=true}, a new instance that is then assigned to statesHolder.
                                putAll(current)
                                put(entry.key, checked)
                            }
                            setToggleMap(updated)
                        },
                        actions = if(idx == 0)listOf(LabeledAction(
                            stringResource(StringLookup.lang.toggleActionLabel),
                            action = onClose
                        )) else listOf(),
                        modifier = Modifier.testTag(bk_2.a(45158) + idx),
                        errorText = bk_2.a(45159),
                        enabled = inputEnabled

                    )
                }

                // This row shows unchecked while flagState is null, and its action calls
                // onRefresh, not onClose.
                if((uiState.content() as Welcome).askNewsletterQuestion) {
                    SpacerSizes.spacer3()
                    LabeledTextField.renderField(
                        content = MessageText(stringResource(StringLookup.lang.newsletterToggleLabel)),
                        editable = flagState ?: false,
                        onValueChange = { flagState = it },
                        actions = listOf(
                            LabeledAction(
                                stringResource(StringLookup.lang.newsletterActionLabel),
                                action = onRefresh
                            )
                        ),
                        errorText = bk_2.a(45160),
                        enabled = inputEnabled
                    )
                }

                SpacerSizes.spacer1()

                // The button state comes from result and allAgreed together. Tapping sends
                // flagState, which stays null when the newsletter question is not asked.
                ActionButtons.ActionButton(
                    TaggedItem(
                        name = stringResource(StringLookup.lang.submitButtonLabel),
                        state = ItemState.stateMapper.map(
                            result,
                            allAgreed.value
                        ),
                        content = { onPublishFlag(flagState) }
                    ),
                    modifier = Modifier
                        .testTag(bk_2.a(45161))
                        .padding(
                            bottom = AppDimensions.sizeDp48,
                        ),
                    size = WindowSizeClass.LargeFullWidth
                )
            }
        }
    }
    // Handle overlays using generic scaffolds
    OverlayScaffold.loadStateOverlay(
        result,
        onRetry = onApplySetting)
}

/** The name the list route shows [SettingsRoute] under. */
@Composable
fun SettingsScreen(
    vm: ToggleViewModel,
    modifier: Modifier = Modifier
) = SettingsRoute(vm, modifier)
