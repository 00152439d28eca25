package app.form4

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class IntegerField(
    initial: Int?,
    enabledFlow: StateFlow<Boolean> = MutableStateFlow(true),
    readOnly: StateFlow<Boolean> = MutableStateFlow(true),
    required: StateFlow<Boolean> = MutableStateFlow(true),
    busy: StateFlow<Boolean?> = MutableStateFlow(null),
    filters: List<Filter<Int?>> = listOf()
) : FormField<Int?>(initial, enabledFlow, readOnly, required, busy, filters) {

    override fun Int?.toString() = formatInteger(this)

    fun formatInteger(integer: Int?) = integer?.toString()

    /**
     * Blank text and text that is not a valid Int, such as "1.5" or digits beyond Int range,
     * become null instead of throwing.
     */
    override fun String?.toValue(): Int? =
        this?.takeIf(String::isNotBlank)?.toIntOrNull()

}
