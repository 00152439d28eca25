/*
 * Field whose click handler becomes BaseField's action. It takes no validators, caption, prefix or
 * enabled argument, so those keep BaseField's defaults, including enabled = false.
 */
package app.inputfield

import app.action.LabelItem
import app.form4.FormField
import app.format4.TransformationProvider
import app.strings.StringLookup
import app.text.NumberFormatting
import app.validation.Rule
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

/**
 * onClick comes first and has no default, so every ButtonField must be given a handler.
 */
class ButtonField(
    onClick: () -> Unit,
    name: String,
    definition: FormField,
    placeholder: String = StringLookup.get(47864),
    leadingIcon: TransformationProvider? = null,
    choices: ImmutableMap<Rule.AmountErrorCode, String> = persistentMapOf(),
    tags: List<NumberFormatting> = emptyList(),
    suffix: LabelItem? = null,
    helperText: String? = null,
    testTag: String? = null
) : BaseField(
    name = name,
    definition = definition,
    placeholder = placeholder,
    leadingIcon = leadingIcon,
    choices = choices,
    tags = tags,
    helperText = helperText,
    suffix = suffix,
    action = onClick,
    testTag = testTag
)
