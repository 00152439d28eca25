/*
 * Form field whose value is a Country and whose text is that country's dial code.
 */
package app.datepicker3

import app.finance.Country
import app.form4.FormField
import app.validation.Rule
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SingleChoiceItem(
    value: Country?,
    enabledFlow: StateFlow<Boolean> = MutableStateFlow(true),
    readOnly: StateFlow<Boolean> = MutableStateFlow(true),
    busy: StateFlow<Boolean> = MutableStateFlow(true),
    valueFlow: StateFlow<Any?> = MutableStateFlow(null),
    filters: List<Rule> = emptyList(),
) : FormField(value, enabledFlow, readOnly, busy, valueFlow, filters) {
    private var selected: Country? = null

    /**
     * A non-null value that is not a Country throws ClassCastException here.
     */
    override fun toStringOrNull(value: Any?): String? = select(value as Country?)

    /**
     * Ignores the text and returns the country last passed to select, so it yields null until
     * toStringOrNull or select has run.
     */
    override fun toValue(value: String?): Country? = selected

    // Remembers the chosen country so the text can be mapped back to it.
    fun select(country: Country?): String? {
        val prefix = country?.dialCode
        selected = country
        return prefix
    }
}
