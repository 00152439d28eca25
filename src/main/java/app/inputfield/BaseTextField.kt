/*
 * Text-input layer between BaseField and the concrete text fields. It forwards every shared
 * setting unchanged and adds keyboard options and an action that runs on the FocusManager. Its own
 * placeholder and caption defaults replace those of BaseField.
 */
package app.inputfield

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.focus.FocusManager
import app.action.LabelItem
import app.filter3.TextFilter
import app.form4.FormField
import app.format4.TransformationProvider
import app.strings.StringLookup
import app.text.NumberFormatting
import app.validation.Rule
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

open class BaseTextField(
    name: String,
    definition: FormField,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    focusAction: (FocusManager) -> Unit = { it.clearFocus() },
    placeholder: String = StringLookup.get(47948),
    caption: String = StringLookup.get(47948),
    leadingIcon: TransformationProvider? = null,
    choices: ImmutableMap<Rule.AmountErrorCode, String> = persistentMapOf(),
    tags: List<NumberFormatting> = emptyList(),
    validators: List<TextFilter> = emptyList(),
    helperText: String? = null,
    prefix: LabelItem? = null,
    suffix: LabelItem? = null,
    enabled: Boolean = false,
    action: () -> Unit = {},
    testTag: String? = null
) : BaseField(
    name = name,
    definition = definition,
    placeholder = placeholder,
    caption = caption,
    leadingIcon = leadingIcon,
    choices = choices,
    tags = tags,
    validators = validators,
    helperText = helperText,
    prefix = prefix,
    suffix = suffix,
    action = action,
    testTag = testTag,
    enabled = enabled
) {
    // Takes the FocusManager from the caller; the default only clears focus, and the subclasses
    // shown here pass that same lambda.
    val focusAction: (FocusManager) -> Unit = focusAction
    // KeyboardOptions.Default unless a subclass passes another one, for example one with the
    // decimal keyboard type.
    val keyboardOptions: KeyboardOptions = keyboardOptions
}
