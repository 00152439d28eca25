/*
 * Builds a payment settings screen from one collected PaymentState. The screen has a top bar with
 * back navigation, a section holding a contactless toggle whose footer depends on readiness, a
 * status area, a primary action chip, an overlay driven by the result and an optional confirmation
 * dialog. The public entry collects the view model's state flow with lifecycle awareness and
 * routes each user action to a view model call. The private renderer keeps only the
 * dialog-visibility flag as local state. The action chip either launches the flow directly or
 * opens the dialog, whose confirm button navigates back.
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
import app.item.ListItemSpec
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

    // The flag is kept across recompositions by remember but not across activity recreation, so an
    // open dialog closes when the activity is recreated.
    var showConfirm by remember { mutableStateOf(false) }

    AppScaffold(
        modifier = modifier,
        topAppBar =
            @Composable {
                AppBars.showTopAppBar(
                    navigationIcon = NavigationIcon.BackIcon(onNavigateBack),
                    titleLabel = stringResource(StringIds2.sheetTitle),
                )
            },
    ) { padding ->
        val canToggle = ui.isReady

        // The toggle is checked only when the state equals CONTACTLESS and can be changed only
        // while ui.isReady is true. Its callback passes the new Boolean straight to the caller.
        val toggleSpec =
            ListItemSpec.ToggleItem(
                labelText =
                    stringResource(
                        StringIds2.contactlessToggleLabel,
                    ),
                isChecked = (ui.contactless == ContactlessState.CONTACTLESS),
                isEnabled = canToggle,
                leading =
                    LabelItem(
                        icon = Icons.toggleIcon,
                        tag = StringLookup.get(36444),
                    ),
                onToggleChange = onToggleContactless,
                leadingTag = StringLookup.get(36445),
            )

        // The footer switches on the same isReady flag, so its text always matches whether the
        // toggle is enabled.
        val sectionSpec =
            SectionModel(
                item = toggleSpec,
                footer =
                    if (ui.isReady) {
                        stringResource(
                            StringIds2.toggleFooterReady,
                        )
                    } else {
                        stringResource(StringIds2.toggleFooterNotReady)
                    },
                hasAction = true,
            )

        // The status slot is derived from both ui.payment and ui.kind and is handed to the list
        // screen below.
        val status =
            StatusMessages.statusComposable(
                state = ui.payment,
                states = ui.kind,
            )

        val actionChip =
            ChipSpec(
                variant = ChipSpec.Variant.Primary,
                item =
                    TaggedItem(
                        name =
                            stringResource(
                                StringIds2.actionButtonLabel,
                            ),
                        testTag = StringLookup.get(36446),
                        state =
                            ItemState.from(
                                flow = ui.result,
                                canSubmit = true,
                            ),
                        content =
                            if (ui.flagged) {
                                // When ui.flagged is true the chip launches the flow at once.
                                // Otherwise it only sets showConfirm, and the recomposition that
                                // follows shows the dialog below.
                                onLaunchFlow
                            } else {
                                { showConfirm = true }
                            },
                    ),
            )

        // Only the toggle section is listed, and the scaffold padding is applied here so the list
        // keeps clear of the top bar.
        ItemListScreen.Content(
            sections =
                persistentListOf(
                    sectionSpec,
                ),
            modifier = Modifier.padding(padding),
            status = status,
            trailing = persistentListOf(actionChip),
        )

        // The overlay follows the same ui.result that gives the chip its ItemState, and an empty
        // board lambda is passed.
        OverlayScaffold.loadStateOverlay(
            uiState = ui.result,
            board = {},
        )

        // Dismissing, confirming and cancelling all reset showConfirm to false. Confirming also
        // calls onNavigateBack, so a confirmed dialog leaves the screen.
        if (showConfirm) {

            AlertDialogs.AlertDialogContent(
                onDismissRequest = { showConfirm = false },
                titleWord = stringResource(StringIds2.confirmDialogTitle),
                descriptionWord = stringResource(StringIds2.confirmDialogText),
                confirm =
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
                dismiss =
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

    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED and
    // recomposes this function for each new PaymentState.
    val ui by viewModel.stateFlow.collectAsStateWithLifecycle()

    // Each lambda calls the view model only when the action fires, and onLaunchFlow maps to
    // observeResult.
    renderSheetInternal(
        ui = ui,
        onNavigateBack = { viewModel.onBack() },
        onToggleContactless = { viewModel.setContactless(it) },
        onLaunchFlow = { viewModel.observeResult() },
        modifier = modifier,
    )
}
