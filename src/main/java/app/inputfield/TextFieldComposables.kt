/*
 * A numeric text input built on the Material3 TextField. NumberTextField wraps StyledTextField in
 * the default app theme and a column, and adds a semantics block that exposes the caller's parsed
 * number. StyledTextField sets up its own typography and renders the field with transparent
 * containers, a label, a one-line auto-sized placeholder and a single keyboard callback. The field
 * holds no state: the caller owns the TextFieldValue and must pass each onValueChange result back
 * in, or the shown text never changes.
 */
package app.inputfield

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.editableText
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import app.strings.bk_2
import app.ui.theme.AppTheme as AppStyles
import app.ui.theme.ThemeColors.onPrimaryAlpha50
import app.theme.AppTheme
import app.theme.AppThemeDefault

/**
 * The raw text in value and the parsed number are passed separately, and the caller keeps them in
 * step. A null number leaves the editable-text semantics unset. The default keyboard is the
 * decimal one, but a caller that supplies its own keyboardOptions replaces it entirely.
 */
@Composable
fun NumberTextField(
    label: String,
    number: Double?,
    value: TextFieldValue,
    supportingText: String,
    onValueChange: (value: TextFieldValue) -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    editable: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal)
) {
        AppThemeDefault() {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                    // The width and semantics modifiers built here go to the outer Column of
                    // StyledTextField, which merges its descendants. The number's editable text
                    // therefore joins that merged node.
                    StyledTextField(
                        value = value,
                        supportingText = supportingText,
                        label = label,
                        onValueChange = onValueChange,
                        onDone = onDone,
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics {
                                // Exposes the parsed number as the editable text when there is one
                                number?.let {
                                    // The number goes through Double.toString, so the announced
                                    // text can differ from what was typed. For example, "2.50"
                                    // with number 2.5 gives "2.5", and 10000000.0 gives "1.0E7".
                                    this.editableText = AnnotatedString(
                                        it.toString()
                                    )
                                }
                            },
                        enabled = enabled,
                        editable = editable,
                        visualTransformation = visualTransformation,
                        keyboardOptions = keyboardOptions
                    )
            }
        }
}

/**
 * Private styling layer that only NumberTextField calls. singleLine defaults to true, so the
 * keyboard shows an action key rather than inserting newlines.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun StyledTextField(
    value: TextFieldValue,
    supportingText: String,
    label: String,
    onValueChange: (value: TextFieldValue) -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    editable: Boolean = true,
    singleLine: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default
) {
    // Only titleMedium and bodySmall are replaced in a copy of the current MaterialTheme
    // typography. Every other style is kept, and the copy is then handed to AppTheme below.
    val typography = MaterialTheme.typography.copy(
        titleMedium = AppStyles.typography.titleStyle().copy(
            color = onPrimaryAlpha50
        ),
        bodySmall = AppStyles.typography.bodyStyle()
    )
    AppTheme(typography = typography) {
        // mergeDescendants makes the column and its children one accessibility node, so the label,
        // the value and any semantics set by the caller are read together.
        Column(
            modifier = modifier.semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
                // readOnly is the inverse of editable, so a non-editable field stays enabled and
                // focusable while rejecting edits. That differs from enabled = false.
                // KeyboardActions with onAny sends every IME action, such as Done, Next or Search,
                // to the same onDone. All four container colors are transparent, so only the
                // indicator line and text are drawn, in onPrimaryAlpha50 and the secondary color.
                androidx.compose.material3.TextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clearAndSetSemantics {
                            // Label and current value are announced as one text
                            text = AnnotatedString("$label${bk_2.a(18778)}${value.text}")
                        },
                    enabled = enabled,
                    readOnly = !editable,
                    textStyle = AppStyles.typography.titleStyle().copy(color = MaterialTheme.colorScheme.secondary),
                    label = {
                        Text(
                            text = label,
                            modifier = Modifier
                                .semantics {
                                    // The label's semantics carry the plain label string, while
                                    // its visual style comes from bodyStyle.
                                    text =
                                        AnnotatedString(label)
                                },
                            style = AppStyles.typography.bodyStyle(),
                        )
                    },
                    placeholder = {
                        AutoSizeText(
                            text = supportingText,
                            maxLines = 1,
                            style = AppStyles.typography.bodyStyle().copy(
                                color = onPrimaryAlpha50
                            )
                        )
                    },
                    visualTransformation = visualTransformation,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = KeyboardActions(onAny = { onDone() }),
                    singleLine = singleLine,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        errorContainerColor = Color.Transparent,
                        cursorColor = MaterialTheme.colorScheme.secondary,
                        focusedIndicatorColor = onPrimaryAlpha50,
                        unfocusedIndicatorColor = onPrimaryAlpha50,
                        focusedTrailingIconColor = MaterialTheme.colorScheme.secondary,
                        unfocusedTrailingIconColor = MaterialTheme.colorScheme.secondary,
                        disabledTrailingIconColor = MaterialTheme.colorScheme.secondary
                    )
                )
        }
    }
}
