/*
 * Renders a read-only text value with an optional title, action buttons, an error line and a side
 * control, and reads and writes a Boolean MutableState. renderField keeps a remembered flag that
 * the text layout callback sets when the value wraps past one line. That flag and hasError
 * together set the row's vertical alignment and the text column's top padding, so the first frame
 * uses showMenuButton as its starting value and the next composition corrects it. The
 * LabeledTextField object passes each call unchanged to the top-level functions.
 */
package app.strings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import app.button.ShowTextButton
import app.button.TaggedItem
import app.button.TextAlignment
import app.icons.SpacerSizes
import app.ui.item.LabeledAction
import app.ui.item.Side
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

/**
 * Writes through writeState, so any composable that reads this state is scheduled to recompose
 * when the value changes.
 */
fun setState(state: MutableState<Boolean>, value: Boolean) {
    writeState(state, value)
}

@Composable
fun renderField(
    content: AlertDialogs,
    editable: Boolean,
    onValueChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    title: String? = null,
    actions: List<LabeledAction?>,
    errorText: String,
    hasError: Boolean = false,
    showMenuButton: Boolean = false,
    side: Side = Side.LEADING,
) {
    // Takes showMenuButton only on the first composition. remember has no key, so later changes to
    // showMenuButton are ignored and the layout callback becomes the only writer.
    val isMultiLine = remember { mutableStateOf(showMenuButton) }
    // Only MessageText content is accepted; any other AlertDialogs subtype throws
    // NoWhenBranchMatchedException during composition.
    val value = when (content) {
        is MessageText -> AnnotatedString(content.text)
        else -> throw NoWhenBranchMatchedException()
    }

    // Top-aligned when the value wraps or an error line is shown, since either makes the text
    // column taller than one line; otherwise the row is centered vertically.
    val alignment =
        if (isMultiLine.value || hasError) Alignment.Top else Alignment.CenterVertically

    val sideContent: @Composable () -> Unit = {
        PaddedSemanticTextLambda(
            modifier,
            value,
            editable,
            onValueChange,
            enabled
        )
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        title?.let {
            Text(
                text = it,
                modifier = Modifier.padding(bottom = AppDimensions.sizeDp12),
                textAlign = TextAlign.Left,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        // Null entries are skipped. Each remaining action becomes a left-aligned text button, and
        // the buttons stack above the value row in list order.
        actions.forEach { action ->
            if (action != null) {
                val item = TaggedItem(
                    label = action.label,
                    onClick = action.action
                )
                ShowTextButton(item = item, alignment = TextAlignment.Left, textAlign = TextAlign.Left)
            }
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = alignment
        ) {
            // The side control goes before the text for LEADING and after it for TRAILING; any
            // other Side value renders no side control.
            if (side == Side.LEADING) {
                sideContent()
                SpacerSizes.spacer5()
            }
            // weight(1f) gives the text column the width left over by the side control and spacer.
            // Top padding is 16 only for a single-line value with an error, otherwise 8: with
            // hasError true, one line gives 16, while two lines give 8 because the row is then
            // top-aligned.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        top =
                            if (!isMultiLine.value && hasError) AppDimensions.sizeDp16 else AppDimensions.sizeDp8,
                        bottom = AppDimensions.sizeDp8
                    ),
            ) {
                val textStyle = AppTheme.typography.body
                // Disabled fields reuse the body style with the theme's secondary color at half
                // opacity.
                val finalStyle = if (enabled) textStyle else {
                    textStyle.copy(color = MaterialTheme.colorScheme.secondary.copy(alpha = 0.5f))
                }

                // The callback is remembered, so the same instance is passed on every
                // recomposition, and the state only changes when lineCount crosses 1. Cleared
                // semantics mean this text node exposes nothing to accessibility services.
                Text(
                    text = value,
                    textAlign = TextAlign.Start,
                    style = finalStyle,
                    // Records whether the value wraps onto more than one line
                    onTextLayout = remember {
                        { result: TextLayoutResult -> setState(isMultiLine, result.lineCount > 1) }
                    },
                    modifier = Modifier.clearAndSetSemantics { }
                )
                // The error text appears under the value only while hasError is true, and its
                // semantics are cleared as well.
                if (hasError) {
                    Text(
                        text = errorText,
                        color = MaterialTheme.colorScheme.error,
                        style = AppTheme.typography.body,
                        modifier = Modifier
                            .padding(top = AppDimensions.sizeDp4)
                            .clearAndSetSemantics { }
                    )
                }
            }

            if (side == Side.TRAILING) {
                SpacerSizes.spacer5()
                sideContent()
            }
        }
    }
}

private fun readState(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Reads the current value; inside a composable, this read subscribes the caller to later changes.
 */
fun isChecked(state: MutableState<Boolean>): Boolean {
    return readState(state)
}

/**
 * The field functions of this file, under the name callers reach them by.
 */
object LabeledTextField {

    /** Same as the top-level [app.strings.setState]. */
    fun setState(state: MutableState<Boolean>, value: Boolean) = app.strings.setState(state, value)

    /** Same as the top-level [app.strings.isChecked]. */
    fun isChecked(state: MutableState<Boolean>): Boolean = app.strings.isChecked(state)

    /** Same as the top-level [app.strings.renderField]. */
    @Composable
    fun renderField(
        content: AlertDialogs,
        editable: Boolean,
        onValueChange: (Boolean) -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        title: String? = null,
        actions: List<LabeledAction?>,
        errorText: String,
        hasError: Boolean = false,
        showMenuButton: Boolean = false,
        side: Side = Side.LEADING,
    ) = app.strings.renderField(
        content, editable, onValueChange, modifier, enabled, title, actions, errorText, hasError,
        showMenuButton, side
    )
}
