/*
 * Groups two card fields that are both required and must match the same pattern, and the second
 * must also differ from the first.
 */
package state2

import app.form4.FormField
import app.form4.SettingGroup
import app.validation.NotEqualValidator
import app.validation.PatternValidator
import app.validation.RequiredRule

class DualFlowModel(useItemsAlways: Boolean = true) :
    SettingGroup(useItemsAlways) {

    val firstCard = FormField(
        initialValue = null,
        valueFlow = createValueFlow(),
        filters = listOf(RequiredRule, PatternValidator(PatternValidator.pattern10))
    )

    /**
     * firstCard.value is read while secondCard is being built, so firstCard must be declared above
     * it.
     */
    val secondCard = FormField(
        initialValue = null,
        valueFlow = createValueFlow(),
        filters = listOf(
            RequiredRule, PatternValidator(PatternValidator.pattern10),
            NotEqualValidator(firstCard.value)
        )
    )

    /**
     * The order puts the first card before the second.
     */
    override val children: List<FormField> = listOf(firstCard, secondCard)

}
