/*
 * Field for a BooleanSetting definition that also stores whether it is expanded and which side it
 * is aligned to.
 */
package app.inputfield

import app.form4.BooleanSetting
import app.ui.item.Side
import app.validation.Rule
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf

class ExpandableField(
    expanded: Boolean = false,
    action: () -> Unit,
    name: String,
    definition: BooleanSetting,
    choices: ImmutableMap<Rule.AmountErrorCode, String> = persistentMapOf(),
    helperText: String? = null,
    alignment: Side = Side.LEADING,
    testTag: String? = null
) : BaseField(
    name = name,
    definition = definition,
    choices = choices,
    helperText = helperText,
    action = action,
    testTag = testTag
) {
    /**
     * Read-only after construction, defaulting to collapsed with Side.LEADING alignment; changing
     * either needs a new instance.
     */
    val expanded: Boolean = expanded
    val alignment: Side = alignment
}
