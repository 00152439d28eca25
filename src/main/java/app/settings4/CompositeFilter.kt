/*
 * Builds a settings group that pairs a text filter field with a boolean toggle whose value
 * switches the filter off. The toggle's value flow is inverted and shared as a StateFlow on the
 * given scope, and that StateFlow drives the filter's enabled state. The filter is required while
 * the group is enabled and is checked by RequiredRule plus the supplied rule, which SectionFactory
 * can choose by name.
 */
package app.settings4

import app.form4.BooleanSetting
import app.form4.FormField
import app.form4.SettingGroup
import app.validation.IdNumberValidator
import app.validation.ModElevenValidator
import app.validation.PatternValidator
import app.validation.RequiredRule
import app.validation.Rule
import app.strings.bk_2
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CompositeFilter(
    initiallyEnabled: Boolean = true,
    rule: Rule,
    toggleOn: Boolean = false,
    name: String ? = null,
    initialValue: Boolean ? = null,
    scope: CoroutineScope = CoroutineScope(Job())) : SettingGroup(initiallyEnabled) {

    val toggle = BooleanSetting(
        value = initialValue,
        enabled = MutableStateFlow(toggleOn),
        error = enabled
    )

    /**
     * Started lazily, so the seed !(initialValue ?: false) holds until the flow is first
     * collected; a null initialValue seeds true, which leaves the filter editable.
     */
    private val filterEnabled = InvertedFlow(toggle.valueFlow as Flow<Boolean?>).stateIn(
        scope = scope,
        started = SharingStarted.Lazily,
        initialValue = !(initialValue ?: false))

    /** The group's enabled state ([enabled]) read-only, as the option view models read it. */
    val enabledFlow: StateFlow<Boolean> get() = enabled

    override val children: List<FormField>

    val filter = FormField(
        initialValue = name,
        enabledFlow = filterEnabled,
        required = enabled,
        filters = listOf( RequiredRule, rule )
    ).apply {
        // clearWhenDisabled runs in its own coroutine on scope, so construction does not wait for
        // it.
        scope.launch {
            clearWhenDisabled()
        }
    }

    /**
     * Runs after filter and toggle are initialised because it follows them in the class body;
     * placed above them, it would store nulls.
     */
    init {
        children = listOf(filter, toggle)
    }

    private class InvertedFlow(private val flow: Flow<Boolean?>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(InvertingCollector(collector))
        }

        private class InvertingCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Boolean?> {
            /**
             * Null counts as false, so null and false emit true, and true emits false.
             */
            override suspend fun emit(value: kotlin.Boolean?) {
                collector.emit(!(value ?: false))
            }
        }
    }

    companion object SectionFactory {
        /**
         * A name matching neither key gets a PatternValidator with pattern3; filterType is read
         * only by the IdNumberValidator choice.
         */
        fun create(filterType: StateFlow<LocalDate?>, name: String = bk_2.a(18634)): Rule {
            return when(name) {
                bk_2.a(18637) -> {
                    ModElevenValidator
                }
                bk_2.a(18638) -> {
                    IdNumberValidator(filterType)
                }
                else -> {
                    PatternValidator(PatternValidator.pattern3)
                }
            }
        }
    }
}
