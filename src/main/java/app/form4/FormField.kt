package app.form4

import app.logging.AppLog
import app.validation.Rule
import app.strings.bk_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

open class FormField(
    initialValue: Any?,
    val enabledFlow: StateFlow<Boolean> = MutableStateFlow(true),
    val readOnly: StateFlow<Boolean> = MutableStateFlow(true),
    val required: StateFlow<Boolean> = MutableStateFlow(true),
    val placeholder: StateFlow<Any?> = MutableStateFlow(null),
    val filters: List<Rule> = emptyList(), skipCheck: Boolean = true, existingTextState: MutableStateFlow<String?>? = null,
    private val groupState: StateFlow<Boolean> = MutableStateFlow(true),
    errorMessage: MutableStateFlow<String?> = MutableStateFlow(null)
) {


    private val busyState = MutableStateFlow(false)
    val busy = busyState.asStateFlow()
    private val errorState = MutableStateFlow<Rule.AmountErrorCode?>(null)
    val error = errorState.asStateFlow()

    /** The error text that the text-input views show under the field; null hides it. */
    val errorMutableStateFlow: MutableStateFlow<String?> = errorMessage

    constructor(
        existingTextState: MutableStateFlow<String?>?,
        enabledFlow: StateFlow<Boolean> = MutableStateFlow(true),
        readOnly: StateFlow<Boolean> = MutableStateFlow(true),
        required: StateFlow<Boolean> = MutableStateFlow(true),
        placeholder: StateFlow<Any?> = MutableStateFlow(null),
        filters: List<Rule> = emptyList(),
        skipCheck: Boolean = true

    ) : this(
        initialValue = null,
        enabledFlow = enabledFlow,
        readOnly = readOnly,
        required = required,
        placeholder = placeholder,
        filters = filters,
        skipCheck = skipCheck,
        existingTextState = existingTextState
    )


    constructor(
        initialValue: Any?,
        enabled: Boolean = true,
        readOnly: Boolean = true,
        required: Boolean = true,
        filters: List<Rule> = emptyList(),
        skipCheck: Boolean = true
    ) : this(
        initialValue,
        MutableStateFlow(enabled),
        MutableStateFlow(readOnly),
        MutableStateFlow(required),
        MutableStateFlow(null),
        filters,
        skipCheck,
        null
    )


    /**
     * The settings stores' form: [type] is the starting value, [show] whether the field is on
     * (a field that is off reads null and always passes, as [enabledFlow]), and [enabled] the
     * group's enabled state, handed on as [required] as the other settings groups do.
     */
    constructor(
        type: Any?,
        show: StateFlow<Boolean> = MutableStateFlow(true),
        filters: List<Rule>,
        enabled: StateFlow<Boolean>
    ) : this(
        initialValue = type,
        enabledFlow = show,
        required = enabled,
        filters = filters
    )

    /**
     * An existingTextState is used as is, so initialValue and skipCheck have no effect on it.
     * Otherwise, with skipCheck false, a value failing any filter starts the text as null.
     */
    val textState: MutableStateFlow<String?> by lazy {
        existingTextState
            ?: MutableStateFlow(
                this.toStringOrNull(if (skipCheck) initialValue else checkValue(initialValue))
            )
    }


    open val valueFlow: Flow<Any?> by lazy { textState.map { this@FormField.toValue(it) } }
    val changes: Flow<Boolean> by lazy {
        // Both StateFlows replay their current value, so one collector gets two early emissions.
        // Validation runs silently and never updates error.
        merge(textState, enabledFlow).map {
            validateCurrent(true)
        }
    }

    val valueChanges: Flow<Boolean> by lazy {
        merge(textState, enabledFlow).map {
            // Disabled fields always compare as null here. With the existingTextState constructor,
            // initialValue is null, so any non-null enabled text counts as changed.
            currentValue() != initialValue
        }
    }
    private val nonEmptyFlow: Flow<Boolean> by lazy { textState.map { it.isNullOrEmpty().not() } }

    /** [enabledFlow] under the name the form rows read: whether the field is shown. */
    val isToggled: StateFlow<Boolean> get() = enabledFlow

    private fun isEnabled() = enabledFlow.value

    /** Whether the field and the group whose [SettingGroup.groupState] it was given are enabled. */
    open fun isEnabledWithParents(): Boolean = isEnabled() && groupState.value
    suspend fun clearWhenDisabled() {
        // enabledFlow never completes, so this suspends until its coroutine is cancelled.
        enabledFlow.filter { !it }.collect {
            textState.value = null
        }
    }

    /** The same as [currentValue()], for callers that read it as a property. */
    open val currentValue: Any?
        get() = currentValue()

    /** The same as [currentValue()], for callers that read the field's value. */
    open val value: Any?
        get() = currentValue()

    fun currentValue(): Any? {

        return if (!isEnabled()) null else this.toValue(textState.value)
    }


    fun setBusy(isBusy: Boolean) {
        busyState.value = isBusy
    }

    fun setValue2(value: Any?, skipCheck: Boolean = true) {

        val convertedValue: Any? = if (skipCheck.not()) checkValue(value) else value
        textState.value = this.toStringOrNull(convertedValue)
    }

    /** Sets the field's text from [value], as [setValue2] does; most callers use this name. */
    fun setValue(value: Any?, skipCheck: Boolean = true) = setValue2(value, skipCheck)

    /** Sets the field's value, as [setValue2] does; the settings filters call it update. */
    fun update(value: Any?, skipCheck: Boolean = true) = setValue2(value, skipCheck)

    open fun toStringOrNull(value: Any?): String? {
        // Non-String values map to null unless a subclass overrides this.
        return value as? String
    }

    open fun toValue(value: String?): Any? = value

    /**
     * Returns null if the value has no text form or any filter rejects it; otherwise it returns
     * the unconverted value.
     */
    private fun checkValue(value: Any?): Any? {
        val txtValue = this.toStringOrNull(value) ?: return null

        filters.forEach {
            if (!it.passes(txtValue)) return null
        }
        return value
    }

    // When silent, the error state is left unchanged and only the result is returned.
    fun validateCurrent(silent: Boolean = false) = run {
        // A disabled field is always valid, and a non-silent call clears its error.
        val errorCode = if (!isEnabled()) null else {
            filters.firstOrNull { !it.passes(textState.value) }?.errorCode()?.also {
                AppLog.Trees.rootTree.debug(bk_2.a(10511) + it + bk_2.a(10512) + textState.value)
            }
        }
        if (!silent) {
            errorState.value = errorCode
        }
        errorCode == null
    }

    /** Checks the current text again and updates [error], as a non-silent [validateCurrent] does. */
    fun requestInvalidate() {
        validateCurrent()
    }

    /** Whether the current text passes the filters, checked silently as [validateCurrent] with true. */
    fun isValid(): Boolean = validateCurrent(true)

    /** [validateCurrent] under the name some view models call. */
    fun validate(silent: Boolean = false) = validateCurrent(silent)

    /** [validateCurrent] under the name the toggle view models call. */
    fun tryToggle(silent: Boolean = false) = validateCurrent(silent)

    /** Marks the field busy, as [setBusy] with true does. */
    fun setBusyState() = setBusy(true)

    /** Sets the field's text from [value], as [setValue2] does. */
    fun applyValue(value: Any?) = setValue2(value)

    /** Empties the field's text, so its value reads null. */
    fun clearValue() {
        textState.value = null
    }

    /** Puts [value] back in the field, as [setValue2] does; the forms call it when a choice is cleared. */
    fun reset(value: Any?) = setValue2(value)

    companion object {
        /** Sets [field]'s text from [value], as [setValue2] does; the list pages call it by the class. */
        fun applyValue(field: FormField, value: Any?) = field.setValue2(value)

        /** Checks [field] and shows its error, as [validateCurrent] does; true when it passes. */
        fun checkForm(field: FormField): Boolean = field.validateCurrent()

        /** Clears the error shown on [field] until it is validated again. */
        fun clearErrors(field: FormField) {
            field.errorState.value = null
        }
    }





}
