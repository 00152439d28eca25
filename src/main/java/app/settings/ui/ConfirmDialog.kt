/*
 * Renders a settings form with two button fields, each opening its own single-choice dialog, plus
 * a save item and a load-state overlay. Tapping a field activates that field's dialog state. A
 * choice made in the dialog is passed to updateValue on the matching half of spec: firstSpec for
 * the title and secondSpec for the message. The save item's state is built from result and
 * enabled, and the save item calls onConfirm.
 */
package app.settings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.strings.StringLookup
import app.strings.StringIds2
import app.composables.ActionSpec
import app.composables.AppScaffold
import app.dialog6.HeadingText
import app.dialog6.ResponsiveDialog
import app.dialog6.SingleChoiceLazyList
import app.dialog6.rememberDialogState
import app.error.OverlayScaffold
import app.flows4.PairedSpec
import app.form4.updateValue
import app.list3.AppBars
import app.result.Result2
import app.button.ItemState
import app.button.TaggedItem
import app.ui4.SingleGroupList
import app.inputfield.ButtonField
import kotlinx.collections.immutable.persistentListOf
import model3.AccountEvent
import kotlinx.collections.immutable.toImmutableMap

/**
 * The save item and the overlay both read the same result, so the caller drives loading and error
 * display through that one parameter.
 */
@Composable
internal fun showDialog(
    title: String,
    titleOptions: Map<String, String>,
    titleLabel: String,
    messageOptions: Map<String, String>,
    messageLabel: String,
    level: app.finance.IntPair?,
    spec: PairedSpec,
    result: Result2?,
    enabled: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onError: (AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Each dialog has its own remembered state, so opening one leaves the other untouched. Both
    // states are created before the scaffold because its button callbacks and the dialogs further
    // down share them.
    val titleDialogState = rememberDialogState()
    val messageDialogState = rememberDialogState()
    
    // The top bar's only action calls onDismiss, and level is handed to the title bar unchanged.
    AppScaffold(
        modifier = modifier,
        topBar = {
            AppBars.showCenteredTitleBar(
                level,
                actions = persistentListOf(ActionSpec.DefaultOption(onDismiss)))
        }
    ) { paddingValues ->
        SingleGroupList(
            title = title,
            items = persistentListOf(
                ButtonField(
                    {   titleDialogState.activate()    },
                    titleLabel,
                    spec.firstSpec,
                    titleLabel,
                    testTag = StringLookup.get(55575),
                ),
                ButtonField(
                    { messageDialogState.activate() },
                    messageLabel,
                    spec.secondSpec,
                    messageLabel,
                    testTag = StringLookup.get(55576),
                ),
            ),
            primaryItem = TaggedItem(
                stringResource(StringIds2.save),
                StringLookup.get(55577),
                ItemState.stateMapper.create(result, enabled),
                onConfirm),
            modifier = Modifier.padding(paddingValues)
        )
    }

    // The overlay's retry path passes an AccountEvent.ErrorEvent to onError.
    OverlayScaffold.loadStateOverlay(
        result = result,
        onRetry = onError,
    )

    // Selections here go to firstSpec, the same spec the title field shows, and titleOptions is
    // turned into an immutable map first.
    ResponsiveDialog(
        state = titleDialogState,
        header = { titledContent(this) },
        body = {
            HeadingText(titleLabel)
            SingleChoiceLazyList(
                options = titleOptions.toImmutableMap(),
            ) { spec.firstSpec.updateValue(it) }
        }
    )
    
    // This dialog works like the title dialog, but it writes to secondSpec and builds its header
    // with plainContent.
    ResponsiveDialog(
        state = messageDialogState,
        header = { plainContent(this) },
        body = {
            HeadingText(messageLabel)
            SingleChoiceLazyList(
                options = messageOptions.toImmutableMap(),
            ) { spec.secondSpec.updateValue(it) }
        }
    )
}
