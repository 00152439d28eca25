/*
 * Holds the settings shared by the field classes: a FormField definition, display text, icon,
 * error-message map, formatting tags, text filters, affixes, action, test tag and enabled flag.
 * All of them are fixed at construction. Subclasses only forward their constructor arguments here.
 * Construction also checks that each rule of the definition has a message in choices.
 */
package app.inputfield

import app.action.LabelItem
import app.filter3.TextFilter
import app.form4.FormField
import app.format4.TransformationProvider
import app.logging.Logging
import app.strings.StringLookup
import app.text.NumberFormatting
import app.validation.Rule
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

abstract class BaseField(
    name: String,
    val definition: FormField,
    placeholder: String = StringLookup.get(47739),
    caption: String = StringLookup.get(47739),
    leadingIcon: TransformationProvider? = null,
    choices: ImmutableMap<Rule.AmountErrorCode, String> = persistentMapOf(),
    tags: List<NumberFormatting>  = emptyList(),
    validators: List<TextFilter> = emptyList(),
    helperText: String? =  null,
    prefix: LabelItem? =  null,
    suffix: LabelItem? =  null,
    action: () -> Unit = {},
    testTag: String? = null,
    enabled: Boolean = false
) : InputField {
    val name: String = name
    val placeholder: String = placeholder
    val caption: String = caption
    val leadingIcon: TransformationProvider? = leadingIcon
    val choices: ImmutableMap<Rule.AmountErrorCode, String> = choices

    val tags: List<NumberFormatting> = tags
    val validators: List<TextFilter> = validators
    val helperText: String? = helperText
    private val prefix: LabelItem? = prefix
    val suffix: LabelItem? = suffix
    val action: () -> Unit = action
    val testTag: String? = testTag
    val enabled: Boolean = enabled

    init {
        // Logs every rule of the definition that has no entry in choices
        for (rule in definition.filters) {
            // Looks up by rule.code, so with the default empty choices a definition with two
            // filters writes two log lines; construction still succeeds.
            if (!choices.containsKey(rule.code)) {
                Logging.log(StringLookup.get(47737) + rule.code + StringLookup.get(47738) + name)
            }
        }
    }

    companion object {
        init {
            // Registers this class with StringLookup once, when the companion object is first
            // initialised.
            StringLookup.register(BaseField::class.java, 473)
        }
    }
}
