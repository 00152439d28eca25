package app.inputfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.filter3.filterAll

/** A field that [TextFieldHost] shows. [BaseField] is the base of every kind of field. */
interface InputField

/** A field of a form list, under the name that the list panels and sections use. */
typealias FormField = InputField

/**
 * Shows [input] with the composable of its kind, bound to the text of its definition:
 * - [BaseTextField]: an editable text field. Typed text runs through the field's validators
 *   before it reaches the definition, and the keyboard's done action runs the field's focus
 *   action. The field's suffix icon is drawn at the end of the field.
 * - [ButtonField]: the current text as a clickable label that runs the field's action.
 * Other kinds of field show nothing here.
 *
 * The error text is the field's choice for the definition's current error code, empty when the
 * field has none for it.
 */
@Composable
fun TextFieldHost(input: InputField, modifier: Modifier = Modifier) {
    if (input !is BaseField) return
    val definition = input.definition
    val text by definition.textState.collectAsStateWithLifecycle()
    val error by definition.error.collectAsStateWithLifecycle()
    val enabled by definition.enabledFlow.collectAsStateWithLifecycle()
    val errorMessage = error?.let { input.choices[it] }.orEmpty()
    val tagged = input.testTag?.let { modifier.testTag(it) } ?: modifier

    when (input) {
        is BaseTextField -> {
            val focusManager = LocalFocusManager.current
            var fieldValue by remember { mutableStateOf(TextFieldValue(text.orEmpty())) }
            // Text set on the definition from elsewhere replaces what the field shows.
            if (fieldValue.text != text.orEmpty()) {
                fieldValue = TextFieldValue(text.orEmpty(), TextRange(text.orEmpty().length))
            }
            ValidatedTextField(
                value = fieldValue,
                label = input.name,
                placeholder = input.placeholder,
                errorMessage = errorMessage,
                onValueChange = { newValue ->
                    val filtered = input.validators.filterAll(newValue.text)
                    fieldValue = if (filtered == newValue.text) {
                        newValue
                    } else {
                        TextFieldValue(filtered, TextRange(filtered.length))
                    }
                    definition.textState.value = filtered
                },
                onDone = { input.focusAction(focusManager) },
                modifier = tagged,
                leadingIcon = input.suffix,
                enabled = enabled,
                isError = error != null,
                keyboardOptions = input.keyboardOptions,
            )
        }
        is ButtonField -> LabeledErrorField.LabeledErrorContent(
            value = AnnotatedString(text.orEmpty()),
            label = input.name,
            placeholder = input.placeholder,
            errorMessage = errorMessage,
            onClick = input.action,
            modifier = modifier,
            enabled = enabled,
            isError = error != null,
            testTag = input.testTag,
        )
        else -> Unit
    }
}
