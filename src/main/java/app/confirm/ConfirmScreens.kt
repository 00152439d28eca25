/*
 * Shows a filing-type selection screen. ConfirmScreen reads the CardAdjustViewModel's state and
 * callbacks and passes them to the stateless ConfirmBody. ConfirmBody lays out a scaffold with a
 * cancel action, a panel of two filing-type options with a submit button, and a load-state
 * overlay. The same Result2 drives both the button state and the overlay.
 */
package app.confirm

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.button.ItemState
import app.button.TaggedItem
import app.capture.CardAdjustViewModel
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.error.InteractionType
import app.error.loadStateOverlay
import app.filing.FilingType
import app.finance.IntPair
import app.list3.showCenteredTitleBar
import app.form4.EnumSetting
import app.model4.FilingStatus
import app.result.Result2
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui.util.stringResourceMap
import app.ui4.SelectionPanel.ScrollableSelectionPanel
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

@Composable
fun ConfirmScreen(
    viewModel: CardAdjustViewModel,
    modifier: Modifier = Modifier,
) {
    // Collection pauses while the lifecycle is below STARTED. The delegated value is read again on
    // each recomposition, so a new Result2 reaches the button and the overlay in the same pass.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    ConfirmBody(
        title = viewModel.cardRequest.pair,
        filing = viewModel.state,
        state = state,
        onCancel = viewModel::cancel,
        onSubmit = viewModel::submitSelection,
        onErrorEvent = viewModel::dispatch,
        modifier = modifier,
    )
}

@Composable
private fun ConfirmBody(
    title: IntPair?,
    filing: EnumSetting,
    state: Result2?,
    onCancel: () -> Unit,
    onSubmit: () -> Unit,
    onErrorEvent: (model3.AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    AppScaffold(
        modifier = modifier,
        topBar = {
            showCenteredTitleBar(
                title,
                actions = persistentListOf(
                    ActionSpec.DefaultOption(onCancel),
                ),
            )
        },
    ) { inner ->
        val options =
            stringResourceMap(
                FilingType.SINGLE to StringIds2.filing_type_single,
                FilingType.JOINT to StringIds2.filing_type_joint,
            ).toList().toImmutableList()
        // options pairs each FilingType with its resolved string and is rebuilt on every
        // recomposition. The panel binds the choice to filing, and the button's state is mapped
        // from the current, possibly null, Result2.
        ScrollableSelectionPanel(
            title = stringResource(StringIds2.filing_type_heading),
            button = TaggedItem(
                text = stringResource(StringIds2.primary_button_label),
                tag = StringLookup.lookup(43121),
                state = ItemState.stateMapper.toState(state),
                onClick = onSubmit,
            ),
            field = filing,
            items = options,
            modifier = Modifier.padding(inner),
        )
        // Composed after the panel with the same state and BLOCK_INTERACTION as its interaction
        // type; its error events go to the view model's dispatch.
        loadStateOverlay(state, InteractionType.BLOCK_INTERACTION, onErrorEvent)
    }
}
