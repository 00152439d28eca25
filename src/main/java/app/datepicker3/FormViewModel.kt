/*
 * Holds a form's input fields, each a FormField that gets an enabled flow, the group's enabled
 * state from SettingGroup and a list of validation filters. A single private enabledState, set
 * true by enable(), feeds several derived flows that combine it with a constructor flag, so the
 * title, email and flag-gated fields follow it, while other fields take their own open or fixed
 * flows. Every field whose flow is an open property is built lazily, and reading children,
 * buildDraft or applyDraft forces those fields into existence. buildDraft reads the field values
 * into a CheckoutInfo and applyDraft writes one back into the fields.
 */
package app.datepicker3

import app.form4.FormField
import app.form4.SettingGroup
import app.format2.DateFieldAdapter
import app.dates.DateRangeValidator
import app.model11.CheckoutInfo
import app.strings.StringLookup
import app.validation.FlowSelectedValidator
import app.validation.PatternValidator
import app.validation.RequiredRule
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 表单视图模型 - 管理各输入字段及其可见性状态。
 */
open class FormViewModel(
    locale: Locale,
    private val name: String? = null,
    enabledAtStart: Boolean = true,
    initiallyEnabled: Boolean = false,
    eitherFlag: Boolean = false,
    phoneInitial: Boolean = false,
    pinned: Boolean = false,
    bothFlag: Boolean = false,
    archivedFlag: Boolean = false,
    hiddenFlag: Boolean = false,
    lockedFlag: Boolean = false,
    requiredFlag: Boolean = false,
    titleLabel: String? = null,
    secondaryLabel: String? = null,
    nameLabel: String? = null,
    emailLabel: String? = null,
    phoneLabel: String? = null,
    linkLabel: String? = null,
    noteLabel: String? = null,
    archivedLabel: String? = null,
    hiddenLabel: String? = null,
    lockedLabel: String? = null,
    date: LocalDate? = null,
    scope: CoroutineScope = CoroutineScope(Job())
) : SettingGroup(enabledAtStart) {

    // enabledState 决定依赖它的字段（如邮箱及各可选字段）是否可见。
    private val enabledState: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(value = initiallyEnabled)
    val enabledFlow: StateFlow<Boolean> = enabledState.asStateFlow()
    /**
     * True when enabledState is true or eitherFlag is set. With SharingStarted.Lazily the map runs
     * only once a first collector arrives, so until then value stays the initial value taken at
     * construction: with initiallyEnabled=false and eitherFlag=false it reads false even after
     * enable() if nothing has collected it yet.
     */
    open val visibleFlow: StateFlow<Boolean> = enabledFlow
        .map { enabled -> enabled || eitherFlag }
        .stateIn(
            scope = scope,
            started = SharingStarted.Lazily,
            initialValue = enabledState.value || eitherFlag
        )

    /**
     * Lazy, so if a subclass overrides visibleFlow, the override is what gets passed in, because
     * it is read only on first access, after subclass initialisation.
     */
    val titleField: FormField by lazy {
        FormField(
            initialValue = titleLabel,
            enabledFlow = visibleFlow,
            groupState = enabled,
            filters = listOf(RequiredRule)
        )
    }



    /**
     * Open with a default that is always true; secondaryField reads it lazily, so an override in a
     * subclass takes effect.
     */
    open val activeFlow: StateFlow<Boolean> = MutableStateFlow<Boolean>(value = true)

    /**
     * RequiredRule is dropped when pinned is true, because listOfNotNull removes the null; the
     * pattern1 check and the validator from optionFor are always present.
     */
    val secondaryField: FormField by lazy {
        FormField(
            initialValue = secondaryLabel,
            enabledFlow = activeFlow,
            groupState = enabled,
            filters = listOfNotNull(
                if (pinned) null else RequiredRule,
                PatternValidator(pattern = PatternValidator.pattern1),
                optionFor()
            )
        )
    }

    open val optionFlow: StateFlow<Boolean> = MutableStateFlow<Boolean>(value = true)

    /**
     * Open so a subclass can supply its own validator; nameField reads it only on first access.
     */
    open val selectedValidator: FlowSelectedValidator = FlowSelectedValidator(source = MutableStateFlow<String>(value = StringLookup.lookup(1559)))
    val nameField: FormField by lazy {
        FormField(
            initialValue = nameLabel,
            enabledFlow = optionFlow,
            groupState = enabled,
            filters = listOf(RequiredRule, PatternValidator(pattern = PatternValidator.pattern1), selectedValidator)
        )
    }

    /**
     * Built eagerly during construction and tied straight to enabledFlow, so its flag changes as
     * soon as enable() runs, with no Lazily-started step in between.
     */
    val emailField: FormField = FormField(
        initialValue = emailLabel,
        enabledFlow = enabledFlow,
        groupState = enabled,
        filters = listOf(RequiredRule, PatternValidator(pattern = PatternValidator.pattern2))
    )
    /**
     * The MutableStateFlow is created inline and held by no other property, so nothing in this
     * class can change this field's enabled flag after construction.
     */
    val phoneField: FormField = FormField(
        initialValue = phoneLabel,
        enabledFlow = MutableStateFlow(phoneInitial),
        groupState = enabled,
        filters = listOf(PatternValidator(pattern = PatternValidator.pattern1))
    )

    /**
     * Starts from pinned, the same flag that removes RequiredRule from secondaryField.
     */
    open val pinnedFlow: StateFlow<Boolean> = MutableStateFlow<Boolean>(value = pinned)
    val linkField: FormField by lazy {
        FormField(
            initialValue = linkLabel,
            enabledFlow = pinnedFlow,
            groupState = enabled,
            filters = listOf(
                PatternValidator(pattern = PatternValidator.pattern1)
            )
        ).apply {
            // The coroutine starts in scope only when linkField is first read, for example through
            // children, buildDraft or applyDraft.
            scope.launch { clearWhenDisabled() }
        }
    }
    /**
     * True only while bothFlag is set and enabledState is true; with bothFlag=false, noteField's
     * flow stays false whatever enable() does.
     */
    open val flagFlow: StateFlow<Boolean> = enabledFlow
        .map { enabled -> bothFlag && enabled }
        .stateIn(
            scope = scope,
            started = SharingStarted.Lazily,
            initialValue = bothFlag && enabledState.value
        )
    val noteField: FormField by lazy {
        FormField(
            initialValue = noteLabel,
            enabledFlow = flagFlow,
            groupState = enabled,
            filters = listOf(
                PatternValidator(pattern = PatternValidator.pattern1)
            )
        ).apply {
            scope.launch { clearWhenDisabled() }
        }
    }


    /**
     * Same flag-and-enabled rule as flagFlow. It must be declared above archivedField, which reads
     * it eagerly while the object is constructed.
     */
    private val archivedFlow: StateFlow<Boolean> = enabledFlow
        .map { enabled -> archivedFlag && enabled }
        .stateIn(
            scope = scope,
            started = SharingStarted.Lazily,
            initialValue = archivedFlag && enabledState.value
        )
    val archivedField: FormField = FormField(
        initialValue = archivedLabel,
        enabledFlow = archivedFlow,
        groupState = enabled,
        filters = listOf(PatternValidator(pattern = PatternValidator.pattern1))
    )

    private val hiddenFlow: StateFlow<Boolean> = enabledFlow
        .map { enabled -> hiddenFlag && enabled }
        .stateIn(
            scope = scope,
            started = SharingStarted.Lazily,
            initialValue = hiddenFlag && enabledState.value
        )
    val hiddenField: FormField = FormField(
        initialValue = hiddenLabel,
        enabledFlow = hiddenFlow,
        groupState = enabled,
        filters = listOf(PatternValidator(pattern = PatternValidator.pattern1))
    )

    private val lockedFlow: StateFlow<Boolean> = enabledFlow
        .map { enabled -> lockedFlag && enabled }
        .stateIn(
            scope = scope,
            started = SharingStarted.Lazily,
            initialValue = lockedFlag && enabledState.value
        )
    val lockedField: FormField = FormField(
        initialValue = lockedLabel,
        enabledFlow = lockedFlow,
        groupState = enabled,
        filters = listOf(PatternValidator(pattern = PatternValidator.pattern1))
    )

    /**
     * Passed to dateField as its textStateFlow, while dateField's enabledFlow is the group's
     * enabled state.
     */
    protected val requiredFlow: StateFlow<Boolean> = enabledFlow
        .map { enabled -> requiredFlag && enabled }
        .stateIn(
            scope = scope,
            started = SharingStarted.Lazily,
            initialValue = requiredFlag && enabledState.value
        )
    /**
     * Upper bound of dateField's range, set to the day the view model is built; nothing in this
     * class updates it later.
     */
    protected val dateFlow: MutableStateFlow<LocalDate> = MutableStateFlow<LocalDate>(value = LocalDate.now())

    // DateFieldAdapter（区间合法 + 必填）
    val dateField: DateFieldAdapter by lazy {
        // Lazy, so requiredFlow and dateFlow are read only on first access; date gives the adapter
        // its starting value.
        DateFieldAdapter(
            enabledFlow = enabled,
            textStateFlow = requiredFlow,
            // 日期须位于 1900-01-01 与 dateFlow 之间
            filters = listOf(
                RequiredRule,
                DateRangeValidator(
                    startFlow = MutableStateFlow<LocalDate>(value = LocalDate.of(1900, 1, 1)),
                    endFlow = dateFlow,
                    locale = locale
                )
            ),
            date = date,
            locale = locale,
        )
    }

    // 所有字段的列表
    private val allFields: List<FormField> by lazy {
        // Eleven fields in a fixed order. Building this list forces every lazy field, which also
        // launches the clearWhenDisabled coroutines of linkField and noteField.
        listOf(
            titleField,
            secondaryField,
            nameField,
            emailField,
            phoneField,
            linkField,
            noteField,
            archivedField,
            hiddenField,
            lockedField,
            dateField,
        )
    }

    /**
     * Each read returns the same list, cached by the lazy delegate.
     */
    override val children: List<FormField>
        get() = allFields

    /**
     * Only ever sets the flag to true; this class has no call that sets it back to false.
     */
    fun enable() {
        enabledState.value = true
    }

    /**
     * Subtitle example: secondary "A" with phone null gives "A" followed by lookup(1563).
     * Secondary null with phone "123" gives lookup(1563), then name (or "" when name is null),
     * then lookup(1564), then "123".
     */
    fun buildDraft(): CheckoutInfo {
        // title and reference throw IllegalArgumentException carrying lookup(1565) when nameField
        // or emailField holds null. Each as-cast throws ClassCastException if a field holds a
        // value of another type.
        return CheckoutInfo(
            footer = titleField.currentValue as String?,
            title = requireNotNull(nameField.currentValue) { StringLookup.lookup(1565) } as String,
            reference = requireNotNull(emailField.currentValue) { StringLookup.lookup(1565) } as String,
            // 次要字段与电话拼接；两者皆空时为 null
            subtitle = if (secondaryField.currentValue == null && phoneField.currentValue == null) null else ((secondaryField.currentValue as String?)
                ?: StringLookup.lookup(1563)) + ((phoneField.currentValue as String?)?.let { phone -> name.orEmpty() + StringLookup.lookup(1564) + phone } ?: (StringLookup.lookup(1563))),
            description = (linkField.currentValue as String?),
            note = (hiddenField.currentValue as String?),
            code = (archivedField.currentValue as String?),
            hint = (lockedField.currentValue as String?),
            hint2 = (noteField.currentValue as String?),
            date = (dateField.currentValue as LocalDate?)
        )
    }

    /**
     * Uses the same field mapping as buildDraft, except that phoneField is not written.
     * secondaryField receives the whole subtitle, which, when it came from buildDraft, may already
     * contain the phone part.
     */
    fun applyDraft(draft: CheckoutInfo) {
        titleField.setValue(draft.footer)
        secondaryField.setValue(draft.subtitle)
        nameField.setValue(draft.title)
        emailField.setValue(draft.reference)
        linkField.setValue(draft.description)
        noteField.setValue(draft.hint2)
        archivedField.setValue(draft.code)
        hiddenField.setValue(draft.note)
        lockedField.setValue(draft.hint)
        dateField.setValue(draft.date)
    }

    /**
     * secondaryField calls this with the default, so pattern15 is chosen only when lookup(1561)
     * and lookup(1560) return equal strings; otherwise it is pattern16.
     */
    private fun optionFor(title: String = StringLookup.lookup(1561)): PatternValidator =
        PatternValidator(
            pattern = if (title == StringLookup.lookup(1560)) PatternValidator.pattern15 else PatternValidator.pattern16
        )

}
