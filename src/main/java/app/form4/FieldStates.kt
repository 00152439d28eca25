package app.form4

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import app.filter3.TextFilter
import app.finance.Code
import app.inputfield.BaseTextField
import app.inputfield.DecimalField
import app.inputfield.TextFieldHost
import app.text.NumberFormatting
import app.validation.Rule
import java.util.Locale
import kotlinx.collections.immutable.ImmutableMap

/** A text field of a form, as [TextFormField] shows it: an [app.inputfield.BaseTextField]. */
typealias TextFieldState = BaseTextField

/** A decimal field of a form, as [DecimalFormField] shows it: an [app.inputfield.DecimalField]. */
typealias DecimalFieldState = DecimalField

/**
 * Builds the text field for [value] under the names the goal screen uses: [label] is the field's
 * name, [onImeAction] its focus action, [errorMessages] the message for each rule code and
 * [filters] the input filters. [validators] are the rules [value] was built with and checks
 * itself; they are not kept a second time.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun TextFieldState(
    label: String,
    value: FormField,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onImeAction: (FocusManager) -> Unit = { it.clearFocus() },
    placeholder: String,
    errorMessages: ImmutableMap<Rule.AmountErrorCode, String>,
    validators: List<Rule> = emptyList(),
    filters: List<TextFilter> = emptyList(),
    testTag: String? = null,
): TextFieldState = BaseTextField(
    name = label,
    definition = value,
    keyboardOptions = keyboardOptions,
    focusAction = onImeAction,
    placeholder = placeholder,
    choices = errorMessages,
    validators = filters,
    testTag = testTag,
)

/**
 * Builds the decimal field for [value] under the names the goal screen uses: [format] is the
 * currency code, [filters] the input filters, [visualTransformations] the number formatters,
 * [label] the field's name and [onDone] its action.
 */
@Suppress("FunctionName")
fun DecimalFieldState(
    value: FormField,
    placeholder: String,
    format: Code,
    filters: List<TextFilter>,
    visualTransformations: List<NumberFormatting>,
    locale: Locale,
    label: String,
    onDone: () -> Unit,
): DecimalFieldState = DecimalField(
    state = format,
    locale = locale,
    definition = value,
    placeholder = placeholder,
    tags = visualTransformations,
    validators = filters,
    name = label,
    action = onDone,
)

/** Shows [state] with [TextFieldHost]. */
@Composable
fun TextFormField(state: TextFieldState, modifier: Modifier = Modifier) = TextFieldHost(state, modifier)

/** Shows [state] with [TextFieldHost]. */
@Composable
fun DecimalFormField(state: DecimalFieldState, modifier: Modifier = Modifier) = TextFieldHost(state, modifier)
