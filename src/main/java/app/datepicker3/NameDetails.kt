/*
 * Pairs a country choice with a required name field whose pattern check reads the choice's text
 * state, and joins the chosen country's dial code with the entered name.
 */
package app.datepicker3

import app.finance.Country
import app.form4.FormField
import app.form4.SettingGroup
import app.format3.TextJoiner
import app.validation.FlowPatternValidator
import app.validation.RequiredRule
import app.validation.ValidationRule

class NameDetails(enabled: Boolean = true, country: Country? = null, label: String? = null) :
    SettingGroup(enabled) {
    val selection = SingleChoiceItem(country, busy = this.enabled)
    val nameField: FormField = FormField(
        label,
        filters = listOf<ValidationRule<String?>>(FlowPatternValidator(selection.textState, TextJoiner::appendTrimmed), RequiredRule)
    )
    private val nameItems: List<FormField> = listOf<FormField>(selection, nameField)
    override val children: List<FormField>
        get() = nameItems

    fun buildName(): String? {
        val prefix = (selection.currentValue() as Country?)?.dialCode
        // Returns null if no country is chosen or the name field holds no value; the name is read
        // only once a dial code exists.
        return prefix?.let { TextJoiner.appendTrimmed(it, nameField.currentValue() as String? ?: return null) }
    }
}
