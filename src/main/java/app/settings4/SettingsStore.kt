package app.settings4

import app.form4.BooleanSetting
import app.form4.EnumSetting
import app.form4.FormField
import app.form4.SettingGroup
import app.receipt.Gender
import app.receipt.ParamsMapper
import app.strings.StringLookup
import app.validation.PatternValidator
import app.validation.RequiredRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * A group of settings fields. The options of [state] follow the value of [config],
 * and the visibility of [startField] and [endField] follows [toggle].
 */
class SettingsStore(
    private val config: EnumSetting,
    enabled: Boolean = true,
    expanded: Boolean = false,
    flagOn: Boolean = false,
    initialVisible: Boolean = false,
    defaultParams: ParamsMapper? = null,
    name: String? = null,
    value: String? = null,
    flag: String? = null,
    extra: String? = null,
    toggleDefault: Boolean? = null,
    startValue: String? = null,
    endValue: String? = null,
    scope: CoroutineScope = CoroutineScope(Job())
) : SettingGroup(enabled) {

    /** The group's [enabled] flow read-only, as the settings fields are handed it. */
    private val enabledState: StateFlow<Boolean> get() = enabled

    /** The group's enabled state ([enabledState]), as the option view models read it. */
    val enabledFlow: StateFlow<Boolean> get() = enabledState

    /**
     * A required EnumSetting whose options are built from the current value of [config]
     * and rebuilt whenever that value changes.
     */
    val state: EnumSetting = EnumSetting(
        typeSource = defaultParams,
        options = mutableMapOf<ParamsMapper, String>().also { mutableMap ->
            mutableMap.putAll(ParamsMapper.optionsFor(config.value as Gender?))
        },
        show = MutableStateFlow(expanded),
        validates = listOf(RequiredRule),
        enable = enabledState
    ).also { setting ->
        scope.launch { config.valueFlow.collect(MapSyncCollector(setting)) }
    }

    /**
     * Replaces the options of [context] with the ones for each emitted value.
     */
    private inner class MapSyncCollector(private val context: EnumSetting) : FlowCollector<Any?> {
        /**
         * Each emitted value rebuilds the options from scratch, so only the latest value of config
         * decides what state offers.
         */
        override suspend fun emit(value: Any?) {
            val unionMap = ParamsMapper.optionsFor(value as Gender?)
            // This cast needs the options map to be mutable; state is created with a mutableMapOf.
            val existingMap = context.options as MutableMap<ParamsMapper, String>
            
            // Clearing first drops keys that the previous value had and the new one lacks. The map
            // is changed in place rather than replaced.
            existingMap.clear()
            existingMap.putAll(unionMap)
        }
    }

    /**
     * A required text field checked against its own pattern.
     */
    val nameField: FormField = FormField(
        type = name,
        filters = listOf(
            RequiredRule, 
            PatternValidator(StringLookup.a(28166).toRegex())
        ),
        enabled = enabledState
    )

    /**
     * A required text field checked against the default pattern.
     */
    val valueField: FormField = FormField(
        type = value,
        filters = listOf(RequiredRule, PatternValidator(PatternValidator.defaultRegex())),
        enabled = enabledState
    )

    /**
     * An optional text field, shown according to the flag passed in.
     */
    val flagField: FormField = FormField(
        type = flag,
        show = MutableStateFlow(flagOn),
        filters = listOf(PatternValidator(PatternValidator.defaultRegex())),
        enabled = enabledState
    )

    /**
     * A required text field checked against the default pattern.
     */
    val extraField: FormField = FormField(
        type = extra,
        filters = listOf(RequiredRule, PatternValidator(PatternValidator.defaultRegex())),
        enabled = enabledState
    )

    /**
     * A toggle switch controlling the visibility of [startField] and [endField].
     */
    val toggle: BooleanSetting = BooleanSetting(
        defaultVal = toggleDefault,
        show = MutableStateFlow(initialVisible),
        enable = enabledState
    )

    /**
     * The toggle's value as a non-null Boolean.
     */
    val visible: StateFlow<Boolean> = BooleanFlow(toggle.checked)
        .stateIn(scope, SharingStarted.Lazily, initialVisible)

    /**
     * An optional text field shown while [visible] is true.
     */
    val startField: FormField = FormField(
        type = startValue,
        show = visible,
        filters = listOf(PatternValidator(PatternValidator.defaultRegex())),
        enabled = enabledState
    ).also { field ->
        scope.launch { field.clearWhenDisabled() }
    }

    /**
     * A required text field shown while [visible] is true.
     */
    val endField: FormField = FormField(
        type = endValue,
        show = visible,
        filters = listOf(RequiredRule, PatternValidator(PatternValidator.defaultRegex())),
        enabled = enabledState
    ).also { field ->
        scope.launch { field.clearWhenDisabled() }
    }

    /**
     * The aggregated list of child fields.
     */
    override val children: List<FormField> = listOf(
        state, nameField, valueField, flagField, extraField, toggle, startField, endField
    )

    /**
     * A Flow that emits false in place of null Boolean values.
     */
    private class BooleanFlow(private val source: Flow<Boolean?>) : Flow<Boolean> {
        // This flow is cold, so each collect subscribes to source again. visible shares one
        // collection that starts at its first subscriber and holds initialVisible until the toggle
        // emits.
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(object : FlowCollector<Boolean?> {
                override suspend fun emit(value: Boolean?) {
                    // Null and false both become false, so startField and endField show only while
                    // the toggle holds true.
                    collector.emit(value == true)
                }
            })
        }
    }
}
