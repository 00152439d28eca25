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
     * The settings stores' form: [typeSource] is the starting value, [show] whether the field is
     * on, [validates] its rules and [enable] the group's enabled state, handed on as error, as
     * [app.settings4.CompositeFilter] hands its group's state to its toggle.
     */
    constructor(
        typeSource: Enum<*>?,
        options: Map<out Enum<*>, String>,
        show: StateFlow<Boolean> = MutableStateFlow(true),
        validates: List<FormFieldFilter<*>> = emptyList(),
        enable: StateFlow<Boolean>
    ) : this(typeSource, options, enabled = show, error = enable, filters = validates)

    /**
     * A constant missing from options gives null text.
     */
    override fun toStringOrNull(value: Any?): String? = (value as Enum<*>?)?.let { options[it] }

    /**
     * Reverse lookup by label: unknown text gives null, and a label shared by several constants
     * resolves to the first in map order.
     */
    override fun toValue(s: String?): Enum<*>? = options.entries.firstOrNull { it.value == s }?.key
}
