package app.items

import app.fields.ItemMessage
import app.form4.FormField
import app.validation.PatternValidator
import app.validation.RequiredRule

/**
 * One entry of an [ItemStore]: the country chosen in [key] and the text typed in [value]. Both are
 * required, and the text must match the default pattern, as the config's value field does.
 */
class ItemSlot(
    val key: ItemMessage = ItemMessage(null, rules = listOf(RequiredRule)),
    val value: FormField = FormField(
        initialValue = null,
        filters = listOf(RequiredRule, PatternValidator(PatternValidator.defaultPattern()))
    ),
) {
    /** [key], as the form screen reads it. */
    val message: ItemMessage get() = key

    /** [value], as the form screen reads it. */
    val field: FormField get() = value
}
