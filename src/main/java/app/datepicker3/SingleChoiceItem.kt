/*
 * A form field whose value is a country shown as its dial code; turning text back into a value
 * returns the country last passed through select, not one parsed from the text.
 */
package app.datepicker3

import app.finance.Country
import app.form4.FormField
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SingleChoiceItem(
    value: Country?,
    enabledFlow: StateFlow<*> = MutableStateFlow(true),
    readOnly: StateFlow<*> = MutableStateFlow(true),
    busy: StateFlow<*> = MutableStateFlow(true),
    valueFlow: StateFlow<*> = MutableStateFlow(null),
    filters: List<*> = emptyList<Any?>(),
) : FormField(value, enabledFlow, readOnly, busy, valueFlow, filters) {
    private var selected: Country? = null

    override fun toStringOrNull(value: Any?): String? = select(value as Country?)

    /**
     * Ignores the text, so it returns null until a country has been selected.
     */
    override fun toValue(value: String?): Country? = selected

    // Remembers the chosen country so the text can be mapped back to it.
    fun select(country: Country?): String? {
        val prefix = country?.dialCode
        selected = country
        return prefix
    }
}
