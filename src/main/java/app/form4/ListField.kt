/*
 * Holds a list of strings in a form field as one joined string and splits text back into a list.
 */
package app.form4

import app.strings.bk_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ListField(
    value: List<String> = listOf(),
    enabledFlow: StateFlow<Boolean> = MutableStateFlow(true),
    readOnly: StateFlow<Boolean> = MutableStateFlow(true),
    required: StateFlow<Boolean> = MutableStateFlow(true),
    busy: StateFlow<Boolean?> = MutableStateFlow(null),
    filters: List<Filter<List<String>?>> = listOf()
) : FormField(value, enabledFlow, readOnly, required, busy, filters) {

    companion object {}

    override fun toStringOrNull(value: Any?) = join(value as List<String>?)

    fun join(list: List<String>?) = list?.let {
        // require throws IllegalArgumentException if any element contains the checked string;
        // otherwise the list is joined.
        require(it.none { s -> s.contains(bk_2.a(10746)) }) { bk_2.a(10747) }
        it.joinToString(separator = bk_2.a(10748))
    }

    /**
     * Empty pieces from adjacent or edge separators are dropped, and null text stays null.
     */
    override fun toValue(value: String?) = value?.split(bk_2.a(10749))?.filter { it.isNotEmpty() }

}
