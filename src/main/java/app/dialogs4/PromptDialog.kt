/*
 * Shows a confirmation screen for an EditorDialogModel, where two banners present the model's
 * label and hint. The confirm and decline buttons each record their choice with
 * EmailConfirmationTracker before acting. Confirming closes the model straight away. Declining
 * opens an alert dialog, and the Boolean that dialog returns goes to the model's setActive. The
 * top-bar action clears the model's value. One dialog state is shared between the decline button,
 * which activates it, and the AlertDialog that is given it.
 */
package app.dialogs4

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.planner.EditorDialogModel
import app.ui4.ItemList
import app.ui4.TitledItems
import app.dialog6.AlertDialog
import app.dialog6.rememberDialogState
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.list3.showTopAppBar
import app.button.TaggedItem
import ui.banner.Banner
import app.fixedterm.tracking.EmailConfirmationTracker
import app.strings.StringIds2
import app.strings.StringLookup
import kotlinx.collections.immutable.persistentListOf

/** Displays the label and hint of an [EditorDialogModel] with confirm and decline actions. */
@Composable
internal fun ShowOption(
    model: EditorDialogModel,
    modifier: Modifier = Modifier,
) = PromptContent(
    label = model.label,
    hint = model.hint,
    onClear = model::clearValue,
    onClose = model::close,
    onActiveChange = model::setActive,
    modifier = modifier,
)

/**
 * Confirming calls [onClose]; declining opens a confirmation dialog whose
 * answer is passed to [onActiveChange].
 */
@Composable
private fun PromptContent(
    label: String,
    hint: String,
    onClear: () -> Unit,
    onClose: () -> Unit,
    onActiveChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Created at this level rather than inside the scaffold content, so the decline button inside
    // the scaffold and the AlertDialog after it work on the same state object.
    val dialogState = rememberDialogState()
    // The top bar has no navigation icon here, only the clear action, so leaving the screen goes
    // through the confirm or decline buttons.
    AppScaffold(
        modifier = modifier,
        topBar = {
            showTopAppBar(
                actions = persistentListOf(
                    ActionSpec.DefaultOption(
                        onClick = onClear
                    )
                )
            )
        }
    ) { paddingValues ->
        ItemList(
            title = stringResource(StringIds2.ma),
            section = TitledItems(items = persistentListOf(
                Banner.BannerContent(
                    title = stringResource(StringIds2.MA),
                    message = label
                ),
                Banner.BannerContent(
                    title = stringResource(StringIds2.aE),
                    message = hint
                )
            )),
            taggedItem = TaggedItem(
                label = stringResource(StringIds2.iC),
                testTag = StringLookup.get(4489),
                onClick = remember(onClose) {
                    {
                        // The handler is remembered with onClose as its key, so it is rebuilt only
                        // when onClose changes. The yes event is tracked first, before the model
                        // is closed.
                        EmailConfirmationTracker.trackYes()
                        onClose()
                    }
                }
            ),
            modifier = Modifier.padding(paddingValues),
            busyItem = TaggedItem(
                label = stringResource(StringIds2.jM),
                testTag = StringLookup.get(4490)
            ) {
                // Declining does not touch the model directly. It only records the no event and
                // opens the dialog, and the dialog's answer is what reaches onActiveChange.
                EmailConfirmationTracker.trackNo()
                // Activating the shared state opens the AlertDialog that receives it below.
                dialogState.activate()
            }
        )
    }
    // Composed after the scaffold in the same function, so it lies outside the scaffold's padding.
    // AlertDialog decides which button yields true, and onResult forwards that Boolean unchanged
    // to setActive.
    AlertDialog(
        title = stringResource(StringIds2.wF),
        message = stringResource(StringIds2.IJ),
        negativeText = stringResource(StringIds2.di),
        positiveText = stringResource(StringIds2.DJ),
        state = dialogState,
        onResult = onActiveChange
    )
}

/** Callers reach the functions of this file through [PromptDialog]. */
object PromptDialog {
    /**
     * The package-qualified call reaches the top-level ShowOption rather than a member of this
     * object, passing viewModel on as the model.
     */
    @Composable
    internal fun ShowPrompt(
        viewModel: EditorDialogModel,
        modifier: Modifier = Modifier,
    ) = app.dialogs4.ShowOption(model = viewModel, modifier = modifier)
}
