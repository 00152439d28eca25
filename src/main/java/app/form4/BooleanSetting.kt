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
     * The settings stores' form: [defaultVal] is the starting value, [show] whether the field is
     * on and [enable] the group's enabled state, handed on as error, as
     * [app.settings4.CompositeFilter] does for its toggle.
     */
    constructor(
        defaultVal: Boolean?,
        show: StateFlow<Boolean> = MutableStateFlow(true),
        enable: StateFlow<Boolean>
    ) : this(defaultVal, enabled = show, error = enable)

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

    /**
     * Called by [app.screens3.MainHost] before it hands the setting to a new toggle view model.
     * The setting holds its value in memory from the start and nothing in the app says what more
     * it would read in, so this leaves the value as it is.
     */
    fun load() = Unit

    /** True only when [value] is exactly true; null counts as off. */
    fun isOn(value: Boolean?): Boolean = value == true

}
