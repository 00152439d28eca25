/*
 * Renders a payment sheet from a ContactlessViewModel's state. showSheet collects that state with
 * lifecycle awareness and passes it to renderSheetInternal, together with lambdas that forward to
 * the view model. The internal composable builds a top bar, one section holding the contactless
 * toggle, a status composable and a primary action chip, and lays them out in ItemListScreen with
 * a load-state overlay. A confirm dialog is driven by local remembered state. The action chip
 * either launches the flow directly or opens that dialog, depending on ui.flagged.
 */
package app.payment.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.action.LabelItem
import app.billing.ContactlessRule.ContactlessState
import app.button.ChipSpec
import app.button.ItemState
import app.button.TaggedItem
import app.composables.AppScaffold
import app.composables.NavigationIcon
import app.dialog2.AlertDialogs
import app.error.OverlayScaffold
import app.list2.UiState
import app.list3.AppBars
import app.section.SectionModel
import app.status.StatusMessages
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup
import app.ui4.ItemListScreen
import kotlinx.collections.immutable.persistentListOf
import payment.contactless.ContactlessViewModel
import payment.contactless.PaymentState

@Composable
private fun renderSheetInternal(
    ui: PaymentState,
    onNavigateBack: () -> Unit,
    onToggleContactless: (Boolean) -> Unit,
    onLaunchFlow: () -> Unit,
    modifier: Modifier,
) {

    // remember keeps this flag across recompositions, but it resets when the composable leaves the
    // composition. Only the action chip sets it true, and both dialog buttons and onDismiss set it
    // false.
    var showConfirm by remember { mutableStateOf(false) }

    AppScaffold(
        modifier = modifier,
        topBar =
            @Composable {
                AppBars.showTopAppBar(
                    navigationIcon = NavigationIcon.BackIcon(onNavigateBack),
                    title = stringResource(StringIds2.sheetTitle),
                )
            },
    ) { padding ->
        val canToggle = ui.ready

        // checked is true only when ui.contactless equals CONTACTLESS, so any other state shows as
        // unchecked. selected follows ui.ready, and onSelect passes the new Boolean straight to
        // onToggleContactless.
        val toggleSpec =
            UiState.ToggleItem(
                title =
                    stringResource(
                        StringIds2.contactlessToggleLabel,
                    ),
                checked = (ui.contactless == ContactlessState.CONTACTLESS),
                selected = canToggle,
                badge =
                    LabelItem(
                        Icons.toggleIcon,
                        StringLookup.get(36444),
                    ),
                onSelect = onToggleContactless,
                tooltip = StringLookup.get(36445),
            )

        // The footer switches between two string resources on ui.ready, the same flag that drives
        // the toggle's selected value.
        val sectionSpec =
            SectionModel(
                item = toggleSpec,
                footer =
                    if (ui.ready) {
                        stringResource(
                            StringIds2.toggleFooterReady,
                        )
                    } else {
                        stringResource(StringIds2.toggleFooterNotReady)
                    },
                hasAction = true,
            )

        val status =
            StatusMessages.statusComposable(
                booking = ui.payment,
                segment = ui.kind,
            )

        // enabled is always passed as true, so the chip's item state varies only with ui.result
        // through ItemState.from.
        val actionChip =
            ChipSpec(
                variant = ChipSpec.ChipVariant.Primary,
                item =
                    TaggedItem(
                        name =
                            stringResource(
                                StringIds2.actionButtonLabel,
                            ),
                        testTag = StringLookup.get(36446),
                        state =
                            ItemState.from(
                                result = ui.result,
                                enabled = true,
                            ),
                        content =
                            if (ui.flagged) {
                                // When ui.flagged is true the chip calls onLaunchFlow directly.
                                // Otherwise it only opens the confirm dialog, whose confirm button
                                // navigates back rather than launching the flow.
                                onLaunchFlow
                            } else {
                                { showConfirm = true }
                            },
                    ),
            )

        ItemListScreen.Content(
            sections =
                persistentListOf(
                    sectionSpec,
                ),
            modifier = Modifier.padding(padding),
            content = status,
            chips = persistentListOf(actionChip),
        )

        // The overlay is emitted after ItemListScreen inside the same scaffold content. What it
        // shows depends on ui.result.
        OverlayScaffold.loadStateOverlay(
            result = ui.result,
            onRetry = {},
        )

        if (showConfirm) {

            // Confirming clears showConfirm before calling onNavigateBack. onDismiss and the
            // dismiss button only clear the flag and touch no view model state.
            AlertDialogs.AlertDialogContent(
                onDismiss = { showConfirm = false },
                title = stringResource(StringIds2.confirmDialogTitle),
                text = stringResource(StringIds2.confirmDialogText),
                confirmButton =
                    TaggedItem(
                        name =
                            stringResource(
                                StringIds2.confirmDialogConfirm,
                            ),
                        content = {
                            showConfirm = false
                            onNavigateBack()
                        },
                    ),
                dismissButton =
                    TaggedItem(
                        name =
                            stringResource(
                                StringIds2.confirmDialogDismiss,
                            ),
                        content = { showConfirm = false },
                    ),
            )
        }
    }
}

@Composable
public fun showSheet(
    viewModel: ContactlessViewModel,
    modifier: Modifier = Modifier,
) {

    // collectAsStateWithLifecycle collects stateFlow only while the lifecycle is at least STARTED
    // by default. Each emission recomposes renderSheetInternal with the new PaymentState.
    val ui by viewModel.stateFlow.collectAsStateWithLifecycle()

    // Each callback forwards to exactly one view model method: back goes to onBack, the toggle's
    // Boolean to setContactless, and the flagged action to observeResult.
    renderSheetInternal(
        ui = ui,
        onNavigateBack = { viewModel.onBack() },
        onToggleContactless = { viewModel.setContactless(it) },
        onLaunchFlow = { viewModel.observeResult() },
        modifier = modifier,
    )
}
