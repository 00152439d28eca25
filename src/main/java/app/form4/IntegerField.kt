package app.form4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class IntegerField(
    initial: Int?,
    enabledFlow: StateFlow<Boolean> = MutableStateFlow(true),
    readOnly: StateFlow<Boolean> = MutableStateFlow(true),
    required: StateFlow<Boolean> = MutableStateFlow(true),
    busy: StateFlow<Boolean?> = MutableStateFlow(null),
    filters: List<Filter<Int?>> = listOf()
) : FormField(initial, enabledFlow, readOnly, required, busy, filters) {

    /** The number entered, or null while the field is disabled, empty or not a number. */
    override val currentValue: Int?
        get() = currentValue() as Int?

    /** The numbers entered, as the text changes. */
    override val valueFlow: Flow<Int?>
        get() = super.valueFlow.map { it as Int? }

    override fun toStringOrNull(value: Any?) = formatInteger(value as Int?)

    fun formatInteger(integer: Int?) = integer?.toString()

    /**
     * Blank text and text that is not a valid Int, such as "1.5" or digits beyond Int range,
     * become null instead of throwing.
     */
    override fun toValue(value: String?): Int? =
        value?.takeIf(String::isNotBlank)?.toIntOrNull()

}
