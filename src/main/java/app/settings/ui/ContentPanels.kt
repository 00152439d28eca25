/*
 * Shows a selection screen driven by a view model. renderStatePanel collects the view model's
 * uiState and passes it, with fields from args and prefs and method references, into renderList.
 * renderList is stateless: it builds an AppScaffold with a back-navigating top bar and a
 * SelectionScreen, then draws the load-state overlay. The same state value sets both the primary
 * button's ItemState and the overlay, so they change together on each new emission.
 */
package app.settings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ItemState
import app.button.TaggedItem
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.consent.Screen
import app.error.OverlayScaffold
import app.finance.IntPair
import app.form4.ListField
import app.list3.AppBars
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.LabeledItem
import app.ui4.SelectionScreen
import app.ui8.DetailViewModel3
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import model3.AccountEvent

/**
 * Each entry of details becomes one option, with the key as label and the value as test tag, in
 * the map's iteration order; for example {"Monthly" to "opt_monthly"} yields LabeledItem(label =
 * "Monthly", testTag = "opt_monthly"). A null state is passed unchanged to the state mapper and to
 * the overlay.
 */
@Composable
fun renderList(
    title: String,
    pair: IntPair?,
    items: ListField,
    state: Result2?,
    details: Map<String, String>,
    onPrimary: () -> Unit,
    onAction: () -> Unit,
    onResult: (AccountEvent.ErrorEvent) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The padding values the scaffold hands to content are applied to SelectionScreen, so the
    // screen is offset by the scaffold's insets.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars(
                pair,
                navigationIcon = NavigationIcon.Back(onBack),
                actions = persistentListOf(ActionSpec.DefaultOption(onAction)),
            )
        },
        content = { values ->
            SelectionScreen(
                title = title,
                button =
                    TaggedItem(
                        label = stringResource(StringIds2.primary_action),
                        support = StringLookup.decode(15566),
                        state = ItemState.stateMapper.toState(state),
                        onClick = onPrimary,
                    ),
                field = items,
                options = details.map { LabeledItem(label = it.key, testTag = it.value) }.toImmutableList(),
                modifier = Modifier.padding(values),
                itemModifier = Modifier,
            )
        },
    )
    // Emitted after the scaffold and outside it. Its retry callback receives an
    // AccountEvent.ErrorEvent, which goes to onResult.
    OverlayScaffold.loadStateOverlay(state, onRetry = onResult)
}

@Composable
fun renderStatePanel(
    viewModel: DetailViewModel3,
    modifier: Modifier,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each new
    // value recomposes this function and renderList.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Requires args.screen to be a Screen.Notice; any other screen type throws ClassCastException
    // here. The back icon calls register; the top bar's action is onStart, which tracks the info
    // click.
    renderList(
        title = (viewModel.args.screen as Screen.Notice).title,
        pair = viewModel.args.pair,
        items = viewModel.prefs.primarySection,
        state = state,
        details = (viewModel.args.screen as Screen.Notice).valueHints,
        onPrimary = viewModel::refresh,
        onAction = viewModel::onStart,
        onResult = viewModel::dispatch,
        onBack = viewModel::register,
        modifier = modifier,
    )
}
