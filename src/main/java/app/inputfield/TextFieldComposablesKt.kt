package app.inputfield

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import app.action.LabelItem
import app.strings.StringLookup
import app.theme.AppTheme
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors

// Places all children at the origin; the height is taken from the tallest child on every measure.
@Composable
private fun StackedColumn(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    var height by remember { mutableIntStateOf(0) }
    // The policy is remembered once, so it reads and writes the remembered height rather than
    // recomputing it per composition.
    val measure = remember {
        MeasurePolicy { measurables, constraints ->
            var maxHeight = 0
            val placeables =
                measurables.map { measureable ->
                    val placeable = measureable.measure(constraints)
                    // The height is the tallest child's height, taken again on every measure so
                    // it follows the children as they change size.
                    maxHeight = maxOf(maxHeight, placeable.height)
                    placeable
                }
            height = maxHeight
            // The width is always the full maxWidth, whatever the children measure, and every
            // child is placed at (0, 0) on top of the others.
            layout(width = constraints.maxWidth, height = height) {
                placeables.forEach { placeable ->
                    placeable.placeRelative(0, 0)
                }
            }
        }
    }
    Layout(content = content, modifier = modifier, measurePolicy = measure)
}


/**
 * A composable function implementing a validated text field with dynamic label and error handling.
 *
 * @param value - Current value of the text field.
 * @param label - Text shown in the placeholder slot of the text field.
 * @param placeholder - Text shown in the label slot of the text field; also read out together with the current value.
 * @param errorMessage - Error message displayed below the field when isError is set.
 * @param onValueChange - Callback to handle value changes.
 * @param onDone - Callback to handle form submission.
 * @param modifier Optional - Customizable modifiers for text field.
 * @param suffix - Text appended to the placeholder in the semantics of the label slot.
 * @param leadingIcon Optional - Optional trailing icon for the text field.
 * @param enabled - Optional - Determines whether the text field is enabled; the field is enabled by default.
 * @param editable - Optional - If false the field is read-only and its semantics are replaced by the placeholder and value.
 * @param isError - Denotes if an error should be shown for the text field.
 * @param singleLine - Optional - By default only a single line is allowed for the text field
 * @param moveCaretToEnd - Denotes if the caret is moved to the end when a text is selected/highlighted
 * @param visualTransformation - Optional - Can change the way text appears in a text field without directly modifying the underlying text value.
 * @param keyboardOptions - Optional - Keyboard configuration for the text field.
 * @see Modifier
 *
 */

@Composable
fun ValidatedTextField(
    value: TextFieldValue,
    label: String,
    placeholder: String,
    errorMessage: String,
    onValueChange: (TextFieldValue) -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    suffix: String = StringLookup.a(47968),
    leadingIcon: LabelItem? = null,
    enabled: Boolean = true,
    editable: Boolean = true,
    isError: Boolean = false,
    singleLine: Boolean = true,
    moveCaretToEnd: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // bodySmall and titleMedium are overridden only for content inside this block.
    AppTheme(
        typography = MaterialTheme.typography.copy(
            bodySmall = AppTheme.typography.bodyLarge,
            titleMedium = AppTheme.typography.bodyMedium.copy(ThemeColors.onPrimaryAlpha50)
        )
    ) {

        // Merging descendants makes the field and its label one accessibility node.
        Column(
            modifier = modifier
                .semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            StackedColumn {
                val textFieldModifier = if (editable) {
                    Modifier
                        .fillMaxWidth()
                        .semantics(mergeDescendants = false) {
                            // Polite makes the error announcement wait until current speech ends
                            // instead of interrupting it.
                            if (isError) {
                                error(errorMessage)
                                liveRegion = LiveRegionMode.Polite
                            }
                        }
                } else {
                    // A read-only field replaces all child semantics with one text built from the
                    // placeholder, the StringLookup.a(15385) string and the value.
                    Modifier
                        .fillMaxWidth()
                        .clearAndSetSemantics {
                            text = AnnotatedString("$placeholder${StringLookup.a(15385)}${value.text}")
                        }
                }
                // A read-only field also gets transparent indicator colours, so it shows no
                // underline while focused or unfocused.
                TextField(
                    enabled = enabled,
                    value = value,
                    colors = TextFieldDefaults.colors(
                        cursorColor = MaterialTheme.colorScheme.secondary,
                        unfocusedIndicatorColor = if (editable) ThemeColors.onPrimaryAlpha50 else Color.Transparent,
                        focusedIndicatorColor = if (editable) ThemeColors.onPrimaryAlpha50 else Color.Transparent,
                        errorIndicatorColor = ThemeColors.surfaceVariantAlpha30,
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        errorContainerColor = Color.Transparent,
                        focusedTrailingIconColor = MaterialTheme.colorScheme.secondary,
                        unfocusedTrailingIconColor = MaterialTheme.colorScheme.secondary,
                        disabledTrailingIconColor = ThemeColors.onPrimaryAlpha50,
                        errorTrailingIconColor = MaterialTheme.colorScheme.secondary
                    ),
                    onValueChange = {

                        if (it.text.contains(StringLookup.a(15200)) && singleLine) {
                            // In single-line mode, any new text containing the
                            // StringLookup.a(15200) string is dropped. Only onDone runs, so
                            // onValueChange never receives that value.
                            onDone()
                        } else if (moveCaretToEnd && it.selection.length > 0) {
                            // if the text maintains selection range -- caret will be moved at the end
                            onValueChange(it.copy(selection = TextRange(it.text.length, it.text.length)))

                        } else {
                            // Values without a selection, or any value when moveCaretToEnd is
                            // false, are passed through unchanged. For example, with
                            // moveCaretToEnd set, "abc" with 0..2 selected is forwarded as
                            // TextRange(3, 3) instead.
                            onValueChange(it)
                        }

                    },
                    readOnly = !editable,
                    textStyle = AppTheme.typography.bodySmall.copy(color = if (enabled) MaterialTheme.colorScheme.secondary else ThemeColors.onPrimaryAlpha50),
                    label = {

                        Text(
                            modifier = Modifier
                                .semantics(mergeDescendants = false) {
                                    // The label slot is read as the placeholder, the
                                    // StringLookup.a(31879) string and the suffix, rather than the
                                    // placeholder alone.
                                    this.text = AnnotatedString("$placeholder${StringLookup.a(31879)}$suffix")
                                },
                            text = placeholder,
                            color = if (isError) {
                                // The colour is chosen in priority order: error, then disabled,
                                // then non-empty text, then the dimmed colour for an empty field.
                                MaterialTheme.colorScheme.error
                            } else if (!enabled) {
                                ThemeColors.onPrimaryAlpha50
                            } else if (value.text.isNotEmpty()) {
                                ThemeColors.onPrimaryColor
                            } else ThemeColors.onPrimaryAlpha50,
                            style = if (value.text.isEmpty()) {
                                // An empty field shows the label slot in bodyMedium. Once text is
                                // present it switches to bodyLarge.
                                AppTheme.typography.bodyMedium
                            } else {
                                AppTheme.typography.bodyLarge
                            }
                        )
                    },
                    placeholder = {
                        AutoSizeText(
                            text = label,
                            maxLines = 1,
                            style = AppTheme.typography.bodySmall.copy(ThemeColors.onPrimaryAlpha50)
                        )
                    },
                    supportingText = null,
                    leadingIcon = null,
                    trailingIcon = leadingIcon?.let { icon ->
                        {
                            // The trailing slot takes the leadingIcon parameter. When that is
                            // null, no trailing icon lambda is passed.
                            Icon(
                                painter = painterResource(id = icon.key),
                                contentDescription = icon.title,
                                modifier = icon.modifier
                            )
                        }
                    },
                    keyboardOptions = keyboardOptions,
                    keyboardActions = KeyboardActions { onDone() },
                    isError = isError,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    modifier = textFieldModifier
                )
            }
   
            if (isError) {

                // This text clears its own semantics, so the message is exposed only through
                // error() on an editable field. A read-only field in error therefore exposes no
                // error message at all.
                Text(
                    modifier = Modifier
                        .padding(start = AppDimensions.sizeDp16, top = AppDimensions.sizeDp8)
                        .clearAndSetSemantics {

                        },
                    text = errorMessage,

                    color = MaterialTheme.colorScheme.error,
                    style = AppTheme.typography.bodyLarge
                )
            }
        }
    }

}
