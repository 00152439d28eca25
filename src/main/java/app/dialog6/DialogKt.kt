/*
 * Shows a modal dialog whose visibility comes from a saveable DialogState. AlertDialog builds the
 * buttons and a title/message body, then hands them to ResponsiveDialog, which composes a platform
 * Dialog only while the state is active. ResponsiveDialog derives a height cap and side padding
 * from the screen size. buildSheet converts the cap to pixels for ColumnPolicy, which puts the
 * body at the top and pins the button row below it. One remembered KeyedEffectStore is the
 * receiver for both the row and the body.
 */
package app.dialog6

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.icons.SpacerSizes
import app.strings.StringIds3
import app.strings.StringLookup
import app.ui.theme.AppDimensions

private val dialogPadding = 24.dp

@Composable
fun AlertDialog(
    title: String,
    message: String? = null,
    negativeText: String? = null,
    neutralText: String? = null,
    positiveText: String = stringResource(id = StringIds3.dialog_positive_button),
    state: DialogState = rememberDialogState(),
    properties: DialogProperties = DialogProperties(),
    cancelable: Boolean = true,
    onDismissRequest: (DialogState) -> Unit = OnDismiss,
    onResult: (Boolean) -> Unit = OnValueChange,
    onNeutral: () -> Unit = OnNoOp,
) {
    ResponsiveDialog(
        state,
        properties,
        cancelable,
        onDismissRequest,
        {
            // The positive button always appears, while the negative and neutral buttons appear
            // only when their text is non-null; the two result buttons report true or false
            // through onResult.
            PositiveButton(positiveText, onClick = { onResult(true) })
            negativeText?.let { NegativeButton(negativeText, onClick = { onResult(false) }) }
            neutralText?.let { NeutralButton(neutralText, onClick = onNeutral) }
        }
    ) {
        // The title is the heading; a null message leaves a spacer where the body text would be.
        HeadingText(title)

        if (message != null) {
            ScrollableText(message)
        } else {
            SpacerSizes.spacer1()
        }
    }
}

@Composable
fun ResponsiveDialog(
    state: DialogState = rememberDialogState(),
    properties: DialogProperties = DialogProperties(),
    dismissible: Boolean = true,
    onDismissRequest: (DialogState) -> Unit = OnClose,
    header: @Composable DialogButtonScope.() -> Unit = {},
    body: @Composable AlertDialogState.() -> Unit
) {
    // remember has no keys here, so the store keeps the state and dismissible it received on first
    // composition.
    val callback = remember { KeyedEffectStore(state, dismissible) }
    // The effect runs on first composition and again whenever state.active changes, so an inactive
    // state resets the store each time.
    DisposableEffect(state.active) {
        if (!state.active) {
            callback.reset()
        }
        onDispose {}
    }
    BoxWithConstraints {
        // On screens up to 600dp wide the cap is the screen height minus 96dp, so a 400x800dp
        // screen gives 704dp; wider screens use a fixed 560dp.
        val maxHeight = if (LocalConfiguration.current.screenWidthDp.dp <= AppDimensions.sizeDp600) {
            LocalConfiguration.current.screenHeightDp.dp - AppDimensions.sizeDp96
        } else {
            AppDimensions.sizeDp560
        }
        // The 16dp side padding applies only when the incoming max width equals the full screen
        // width.
        val horizontalPadding = if (LocalConfiguration.current.screenWidthDp.dp == maxWidth) {
            AppDimensions.sizeDp16
        } else {
            AppDimensions.sizeDp0
        }

        if (state.active) {
            Dialog(
                onDismissRequest = { onDismissRequest(state) },
                properties = properties,
            ) {
                buildSheet(callback, maxHeight, horizontalPadding, header, body)
            }
        }
    }
}

@Composable
internal fun buildSheet(
    action: AlertDialogState,
    maxHeight: Dp,
    horizontalPadding: Dp,
    header: @Composable DialogButtonScope.() -> Unit = {},
    body: @Composable AlertDialogState.() -> Unit
) {
    // ColumnPolicy works in pixels, so the cap is converted with the current density: 704dp at
    // density 2.5 gives 1760px. The remember below rebuilds the policy when this number changes.
    val maxHeightNumeral = LocalDensity.current.run { maxHeight.toPx() }.toInt()
    Surface(
        Modifier
            .fillMaxWidth()
            .sizeIn(maxWidth = AppDimensions.sizeDp560, maxHeight = maxHeight)
            .padding(horizontal = horizontalPadding)
            .clipToBounds()
            .wrapContentHeight()
            .testTag(StringLookup.get(11585)),
        shape = MaterialTheme.shapes.medium,
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = dialogPadding,
    ) {
        val columnPolicy = remember(maxHeightNumeral) { ColumnPolicy(maxHeightNumeral) }
        // Child order matters: ColumnPolicy treats the first child, the button row, as the pinned
        // bottom row and gives the second child, the body column, only the height left over.
        Layout(
            measurePolicy = columnPolicy, content = {
                action.ReactionRow(content = header)
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    body(action)
                }
            })
    }
}

@Composable
fun rememberDialogState(dismissible: Boolean = false): DialogState {
    // Saving through DialogState.saver() lets the state survive recreation, such as a
    // configuration change.
    return rememberSaveable(saver = DialogState.saver()) { DialogState(dismissible) }
}
