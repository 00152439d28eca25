package app.form4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class BooleanSetting(
    value: Boolean?,
    enabled: StateFlow<Boolean> = MutableStateFlow(true),
    busy: StateFlow<Boolean> = MutableStateFlow(true),
    error: StateFlow<Boolean> = MutableStateFlow(true),
    valueFlow: StateFlow<Boolean?> = MutableStateFlow(null),
    filters: List<FormFieldFilter<*>> = emptyList()
) : FormField(value, enabled, busy, error, valueFlow, filters) {

    /**
     * A null value gives null text rather than "null".
     */
    override fun toStringOrNull(value: Any?): String? = (value as Boolean?)?.toString()

    /**
     * Only "true", in any case, gives true; any other text, including empty, gives false.
     */
    override fun toValue(s: String?): Boolean = s?.toBoolean() ?: false

    /** The field's value as a flag; null while the field is disabled. */
    override val value: Boolean?
        get() = currentValue() as Boolean?

    /** The flag as the text changes; null while the field holds no flag. */
    val checked: Flow<Boolean?> get() = valueFlow.map { it as Boolean? }

    /** True only when [value] is exactly true; null counts as off. */
    fun isOn(value: Boolean?): Boolean = value == true

}
