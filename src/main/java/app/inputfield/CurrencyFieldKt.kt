/*
 * Draws a single-line money input that shows an optional label above a row with the currency
 * symbol and the editable text. The outer function adds accessibility text, theme colours,
 * keyboard setup and an error line, then hands all of this to the inner function. The inner
 * function builds the field on BasicTextField. One interaction source is passed to the field, to
 * its underline modifier and to its decoration box, so all three see the same focus and press
 * state.
 */
package app.inputfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.finance.Code
import app.finance.CurrencyAmount
import app.format3.CurrencyFormatter
import app.theme.ThemedContent
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors.onPrimaryAlpha50
import app.ui.theme.sizeDp16
import app.ui.theme.sizeDp8
import app.ui.theme.ThemeColors.surfaceVariantAlpha30
import app.strings.bk_2
import java.util.Currency
import java.util.Locale

/**
 * The underline comes only from the indicatorLine modifier, which uses the caller's colors. The
 * inner DecorationBox gets transparent indicator and container colours, so no second line or fill
 * is drawn around the text. Both singleLine and maxLines are fixed, so the field never wraps
 * whatever the caller passes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun renderCurrencyField(
    value: TextFieldValue,
    currency: Code,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: String,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: TextFieldColors = TextFieldDefaults.colors(),
) = BasicTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = with(TextFieldDefaults) { modifier.indicatorLine(
        enabled = enabled,
        isError = isError,
        interactionSource = interactionSource,
        colors = colors,
    ) },
    enabled = enabled,
    readOnly = readOnly,
    textStyle = textStyle,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = true,
    maxLines = 1,
    visualTransformation = visualTransformation,
    interactionSource = interactionSource,
    decorationBox = {
        Column {
            // An empty label adds no label row, and the padding below moves the top gap onto the
            // symbol and the text instead.
            if (label.isNotEmpty()) {
                Text(
                    text = label,
                    modifier = Modifier.padding(
                        start = 14.dp,
                        top = 6.dp,
                    ),
                    style = AppTheme.typography.labelMedium,
                )
            }
            // The symbol sits outside the inner text field, so it is not part of value.text and
            // cannot be edited or deleted by the user.
            Row {
                // Currency.getInstance throws IllegalArgumentException for a code it does not
                // know. The symbol uses the JVM default display locale, not the locale passed to
                // the outer function.
                Text(
                    text = Currency.getInstance(currency.code).symbol,
                    modifier = Modifier.padding(
                        start = 14.dp,
                        top = if (label.isEmpty()) 6.dp else 0.dp,
                        bottom = if (label.isEmpty()) 0.dp else 6.dp,
                    ),
                    style = textStyle,
                )
                // The raw value.text is passed here so the decoration box can tell whether the
                // field is empty and the placeholder should show.
                TextFieldDefaults.DecorationBox(
                    value = value.text,
                    innerTextField = it,
                    enabled = enabled,
                    singleLine = true,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    isError = isError,
                    placeholder = placeholder,
                    colors = TextFieldDefaults.colors(
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        errorIndicatorColor = Color.Transparent,
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        errorContainerColor = Color.Transparent,
                        focusedTrailingIconColor = MaterialTheme.colorScheme.secondary,
                        unfocusedTrailingIconColor = MaterialTheme.colorScheme.secondary,
                        cursorColor = MaterialTheme.colorScheme.secondary,
                    ),
                    contentPadding = if (label.isEmpty()) {
                        // With no label, all sides get 6dp, which matches the symbol's 6dp top
                        // padding. The symbol and the text then line up, and both have a top gap.
                        PaddingValues(6.dp)
                    } else {
                        // With a label, only the start gets 6dp. The label already gives a 6dp top
                        // gap, and the symbol's 6dp bottom padding sets the row height.
                        PaddingValues(start = 6.dp)
                    },
                )
            }
        }
    },
)

/**
 * Its readOnly defaults to true, and the field is passed !readOnly. So by default the inner field
 * is editable and its underline is drawn.
 */
@Composable
internal fun renderLocalizedCurrencyField(
    locale: Locale,
    amount: CurrencyAmount?,
    value: TextFieldValue,
    currency: Code,
    placeholderText: String,
    errorText: String,
    onValueChange: (TextFieldValue) -> Unit,
    onDone: () -> Unit,
    modifier: Modifier = Modifier,
    label: String = bk_2.a(47522),
    enabled: Boolean = true,
    readOnly: Boolean = true,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(
        keyboardType = KeyboardType.Decimal,
    ),
) {
    // Resources are read here, in the composable scope, and captured by the semantics block below,
    // which runs outside composition.
    val resources = LocalContext.current.resources
    // ThemedContent wraps everything, so the MaterialTheme colours read below come from the theme
    // it supplies.
    ThemedContent {
        Column(modifier = modifier) {
            renderCurrencyField(
                value = value,
                currency = currency,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        // The error is put on the field's own node, so a screen reader announces
                        // it together with the field.
                        if (isError) {
                            error(errorText)
                        }
                        // When amount is null, no description is set and accessibility falls back
                        // to the field's text. When it is set, the formatted amount, built with
                        // the given locale, is read instead of the raw digits.
                        if (amount != null) {
                            contentDescription = CurrencyFormatter.formatCurrencyAmount(amount, resources, locale)
                        }
                    },
                label = label,
                enabled = enabled,
                // this flag allows input when true, so the inner field gets it inverted
                readOnly = !readOnly,
                textStyle = AppTheme.typography.bodyLarge.copy(
                    color = if (enabled) {
                        // A disabled field has its text drawn in the same half-alpha colour used
                        // for the active underline.
                        MaterialTheme.colorScheme.secondary
                    } else {
                        onPrimaryAlpha50
                    },
                    fontWeight = FontWeight.Bold,
                ),
                placeholder = { Text(text = placeholderText) },
                isError = isError,
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = KeyboardActions(onAny = { onDone() }),
                colors = TextFieldDefaults.colors(
                    errorContainerColor = Color.Transparent,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedTrailingIconColor = MaterialTheme.colorScheme.secondary,
                    unfocusedTrailingIconColor = MaterialTheme.colorScheme.secondary,
                    focusedIndicatorColor = if (readOnly) {
                        // The underline is visible only when readOnly is true, which is the
                        // editable case. An inner field that is read-only has a transparent line.
                        onPrimaryAlpha50
                    } else {
                        // Transparent here and at the unfocused branch means a locked field shows
                        // no underline, whether focused or not.
                        Color.Transparent
                    },
                    unfocusedIndicatorColor = if (readOnly) {
                        // This mirrors the focused branch, so the underline does not change colour
                        // on focus. Only the error state uses a different colour,
                        // surfaceVariantAlpha30.
                        onPrimaryAlpha50
                    } else {
                        Color.Transparent
                    },
                    cursorColor = MaterialTheme.colorScheme.secondary,
                    errorTrailingIconColor = MaterialTheme.colorScheme.secondary,
                    errorIndicatorColor = surfaceVariantAlpha30,
                ),
            )
            // The error line is drawn only when isError is true, so nothing appears below the
            // field when errorText is given but isError is false.
            if (isError) {
                // clearAndSetSemantics with an empty block hides this text from accessibility. The
                // same errorText is already set on the field node above, so without this it would
                // be read twice.
                Text(
                    text = errorText,
                    modifier = Modifier
                        .padding(
                            start = sizeDp16,
                            top = sizeDp8,
                        )
                        .clearAndSetSemantics {},
                    color = MaterialTheme.colorScheme.error,
                    style = AppTheme.typography.labelMedium,
                )
            }
        }
    }
}
