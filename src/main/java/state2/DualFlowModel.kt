package state2

import app.form4.FormField
import app.form4.SettingGroup
import app.validation.NotEqualValidator
import app.validation.PatternValidator
import app.validation.RequiredRule
import kotlinx.coroutines.flow.MutableStateFlow

class DualFlowModel(useItemsAlways: Boolean = true) :
    SettingGroup(useItemsAlways) {

    val firstCard = FormField(
        initialValue = null,
        existingTextState = createValueFlow(),
        filters = listOf(RequiredRule, PatternValidator(PatternValidator.pattern10))
    )

    /**
     * firstCard must be initialized first because its value is read here during construction.
     */
    val secondCard = FormField(
        initialValue = null,
        existingTextState = createValueFlow(),
        filters = listOf(
            RequiredRule, PatternValidator(PatternValidator.pattern10),
            NotEqualValidator(firstCard.textState)
        )
    )

    /**
     * Both fields, in this order, make up the group's children.
     */
    override val children: List<FormField> = listOf(firstCard, secondCard)

    /** The first field, as the email form shows it. */
    fun emailField(): FormField = firstCard

    /** The second field, which must repeat the first, as the email form shows it. */
    fun confirmField(): FormField = secondCard

    /** A fresh text state for one field, empty at the start. */
    private fun createValueFlow(): MutableStateFlow<String?> = MutableStateFlow(null)

}
