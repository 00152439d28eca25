package app.form4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import app.validation.RequiredRule

abstract class SettingGroup(enabled: Boolean = true) {
    abstract val children: List<FormField>
    val enabled = MutableStateFlow(enabled)

    /** The group's enabled state, handed to its fields so that they follow it. */
    fun groupState(): StateFlow<Boolean> = enabled

    /**
     * An empty children list counts as all enabled.
     */
    fun allEnabled() = children.map { it.isEnabledWithParents() }.all { it }

    /**
     * Lazy because children is abstract and is set by the subclass after this constructor has run.
     */
    val valuesFlow: Flow<Boolean> by lazy { combine(children.map { it.changes }) { values -> values.all { it } } }
    val flagsFlow: Flow<Boolean> by lazy { combine(children.map { it.valueChanges }) { values -> values.any { it } } }

    // True while every required field holds a valid text.
    private val visibleValuesFlow: Flow<Boolean> by lazy {
        // Only fields whose filters contain RequiredRule are checked.
        val mandatoryFieldValues = children.filter {
            it.filters.contains(RequiredRule)
        }.map { it.textState }

        combine(mandatoryFieldValues) { values ->
            values.all { RequiredRule.isValid(it) }
        }
    }

    /** True while every required field holds a valid text: the state a continue button follows. */
    fun observeEnabled(): Flow<Boolean> = visibleValuesFlow

    /** Emits, on every change, whether every field passes its rules ([valuesFlow]). */
    fun isValid(): Flow<Boolean> = valuesFlow

    /** [isValid] as the settings view models read it. */
    val readyFlow: Flow<Boolean> get() = valuesFlow

    /**
     * Checks every field and shows each failing rule's error; map checks them all before the
     * result. True when every field passes.
     */
    fun isReady(): Boolean = children.map { it.validateCurrent() }.all { it }

    /** [isReady] as the option view models read it. */
    val isToggleable: Boolean get() = isReady()
}
