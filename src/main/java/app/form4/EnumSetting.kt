/*
 * Defines a form field whose value is an enum constant, using the options map as a two-way table
 * between constants and their display labels.
 */
package app.form4

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EnumSetting(
    value: Enum<*>?,
    val options: Map<out Enum<*>, String>,
    enabled: StateFlow<Boolean> = MutableStateFlow(true),
    busy: StateFlow<Boolean> = MutableStateFlow(true),
    error: StateFlow<Boolean> = MutableStateFlow(true),
    valueFlow: StateFlow<Enum<*>?> = MutableStateFlow(null),
    filters: List<FormFieldFilter<*>> = emptyList()
) : FormField(value, enabled, busy, error, valueFlow, filters) {

    /**
     * A constant missing from options, or a null value, gives null text.
     */
    override fun toStringOrNull(value: Any?): String? = (value as Enum<*>?)?.let { options[it] }

    /**
     * Reverse lookup by label: duplicate labels resolve to the first entry in map order, and
     * unknown or null text gives null.
     */
    override fun toValue(s: String?): Enum<*>? = options.entries.firstOrNull { it.value == s }?.key
}
