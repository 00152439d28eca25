/*
 * BaseField that also holds a ContentItem adapter; it forwards only name, definition, helper text
 * and test tag, so other settings keep their defaults.
 */
package app.inputfield

import app.form4.FormField
import app.ui.form.ContentItem

class AdaptedField(
    name: String,
    definition: FormField,
    helperText: String? = null,
    adapter: ContentItem,
    testTag: String? = null
) : BaseField(
    name = name,
    definition = definition,
    helperText = helperText,
    testTag = testTag
) {
    val adapter: ContentItem = adapter
}
