/*
 * Backs a form that pairs a required country field with a date picker and builds a
 * ScheduledPayment from them. It extends FormViewModel and replaces several of its boolean state
 * flows. Each replacement also requires the country field's change flow to be true, and some also
 * require the selected name not to differ from a lookup string. Coroutines launched in scope keep
 * the picker's lower bound one day after the inherited date field, and they push the picked date,
 * less one day, into the inherited date flow. toResult succeeds only once both the country and the
 * date are set.
 */
package app.datepicker3

import app.format2.DateFieldAdapter
import app.finance.Country
import app.form4.FormField
import app.dates.DateRangeValidator
import app.model11.ScheduledPayment
import app.assets.ItemMessage
import app.strings.StringLookup
import app.validation.FlowSelectedValidator
import app.validation.RequiredRule
import app.validation.Rule
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Each flag and label argument is passed straight to the FormViewModel parameter it is paired with
 * below. anchorDate is read once at construction and caps the picker's range.
 */
class DatePickerViewModel(
    locale: Locale,
    enabled: Boolean = true,
    pinned: Boolean = false,
    active: Boolean = false,
    visible: Boolean = false,
    archived: Boolean = false,
    locked: Boolean = false,
    linked: Boolean = false,
    flagged: Boolean = false,
    readOnly: Boolean = false,
    initialCountry: Country? = null,
    placeholder: String? = null,
    hint: String? = null,
    error: String? = null,
    note: String? = null,
    description: String? = null,
    title: String? = null,
    subtitle: String? = null,
    code: String? = null,
    token: String? = null,
    reference: String? = null,
    date: LocalDate? = null,
    initialDate: LocalDate? = null,
    val anchorDate: LocalDate = LocalDate.now(),
    private val scope: CoroutineScope = CoroutineScope(Job()),
) : FormViewModel(
    locale = locale,
    enabledAtStart = enabled,
    initiallyEnabled = pinned,
    eitherFlag = active,
    phoneInitial = visible,
    pinned = archived,
    bothFlag = locked,
    archivedFlag = linked,
    hiddenFlag = flagged,
    lockedFlag = readOnly,
    titleLabel = placeholder,
    secondaryLabel = hint,
    nameLabel = error,
    emailLabel = note,
    phoneLabel = description,
    linkLabel = title,
    noteLabel = subtitle,
    archivedLabel = code,
    hiddenLabel = token,
    lockedLabel = reference,
    date = date
) {

    val form = ItemMessage(
        asset = initialCountry,
        required = this.enabled,
        rules = listOf(RequiredRule.instance),
    )

    init {
        // Each true emission from the country field's changes calls enable(). False emissions are
        // ignored, so this collector never disables anything.
        scope.launch { form.changes.collect { if (it) enable() } }
    }

    /**
     * Reads super.visibleFlow because the override below returns this flow, so the unqualified
     * name would refer back to itself. The value is true until first collected.
     */
    private val validFlow = super.visibleFlow.combine(form.changes){ a, b -> a && b }
        .stateIn(scope, SharingStarted.Lazily, true)

    private val visibleFlow2 = super.optionFlow.combine(form.changes){ a, b -> a && b }
        .stateIn(scope, SharingStarted.Lazily, true)

    /**
     * Before the first value arrives, the name is the lookup string. A null country maps to a null
     * name.
     */
    private val selectedName = form.valueFlow
        .map { it?.codedName }.stateIn(scope, SharingStarted.Eagerly, StringLookup.get(1208))

    /**
     * True whenever the selected name differs from the lookup string, including when it is null.
     * The flows below need this to be false.
     */
    private val hasSelection = selectedName
        .map { name -> name != StringLookup.get(18244) }
        .stateIn(scope, SharingStarted.Eagerly, false)

    private val selection = FlowSelectedValidator(selectedName)

    /**
     * Enabled only while the base flow and the country changes flow are true and hasSelection is
     * false. For example, true, true and false give true.
     */
    private val submitEnabled = combine(super.pinnedFlow, form.changes, hasSelection) { e, v, h -> e && v && !h }
        .stateIn(scope, SharingStarted.Lazily, true)

    private val clearEnabled = combine(super.activeFlow, form.changes, hasSelection) { e, v, h -> e && v && !h }
        .stateIn(scope, SharingStarted.Lazily, true)

    private val resetVisible = combine(super.flagFlow, hasSelection){ v, h -> v && !h }
        .stateIn(scope, SharingStarted.Lazily, true)

    /**
     * Holds the constructor's pinned argument until first collected.
     */
    private val confirmEnabled = requiredFlow.combine(form.changes){ a, b -> a && b }
        .stateIn(scope, SharingStarted.Lazily, pinned)

    /**
     * Fixed floor that applies until the date field yields a non-null value.
     */
    private val earliestDate = MutableStateFlow(LocalDate.of(1900, 1, 1))

    init {
        // The picker may not go earlier than the day after the date field's value.
        scope.launch {
            // Null values are dropped, so clearing the date field leaves the last bound in place.
            // A field value of day N allows day N+1 at the earliest.
            dateField
                .valueFlow
                .filterNotNull()
                .collect { value -> earliestDate.emit(value.plusDays(1)) }
        }
    }

    val picker = DateFieldAdapter(
        date = initialDate,
        locale = locale,
        enabledFlow = this.enabled,
        textStateFlow = confirmEnabled,
        filters = listOf<Rule>(
            RequiredRule.instance,
            DateRangeValidator(
                startFlow = earliestDate,
                endFlow = MutableStateFlow(anchorDate),
                locale = locale,
            )
        ),
    ).apply {
        // Mirrors the picked date (or the anchor date) minus one day into the base date flow.
        scope.launch {
            // A null pick falls back to anchorDate, so the base date flow then holds the day
            // before the anchor.
            valueFlow.collect { value ->
                this@DatePickerViewModel.dateFlow.emit((value ?: anchorDate).minusDays(1))
            }
        }
    }

    override val optionFlow: StateFlow<Boolean>
        get() = visibleFlow2

    override val visibleFlow: StateFlow<Boolean>
        get() = validFlow

    override val flagFlow: StateFlow<Boolean>
        get() = resetVisible

    override val selectedValidator: FlowSelectedValidator
        get() = selection

    override val pinnedFlow: StateFlow<Boolean>
        get() = submitEnabled

    override val activeFlow: StateFlow<Boolean>
        get() = clearEnabled

    /**
     * The draft is built first. Throws IllegalArgumentException with the lookup message if the
     * country or the picked date is null.
     */
    fun toResult(): ScheduledPayment {
        val draft = buildDraft()
        val country = form.value
        val message = StringLookup.get(1210)
        requireNotNull(country) { message }
        val payDate = picker.currentValue
        requireNotNull(payDate) { message }
        return ScheduledPayment(
            details = draft,
            status = country,
            date = payDate,
        )
    }

    /**
     * Evaluated once on first access, appending the country field and picker after the base
     * children. Later reads return the same list.
     */
    private val items = lazy { listOf(*super.children.toTypedArray(), form, picker) }

    override val children: List<FormField>
        get() = items.value
}
