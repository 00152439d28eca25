/*
 * Translates between option keys and their display text using the options map.
 */
package app.form4

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MapChoiceField(
    label: String?,
    private val options: Map<String, String>,
    enabledFlow: StateFlow<Boolean> = MutableStateFlow(true),
    readOnly: StateFlow<Boolean> = MutableStateFlow(true),
    required: StateFlow<Boolean> = MutableStateFlow(true),
    filters: List<Filter<String?>> = listOf()
) : FormField(label, enabledFlow, readOnly, required, filters = filters){

    override fun toStringOrNull(value: Any?) = lookupValue(value as String?)

    fun lookupValue(value: String?) = value?.let { options[it] }

    /**
     * Scans all entries; if two keys share a display text, the first in map iteration order wins,
     * and unmatched text gives null.
     */
    override fun toValue(value: String?): String? = options.entries.filter { (_, v) -> v == value }.firstNotNullOfOrNull { it.key }
}
