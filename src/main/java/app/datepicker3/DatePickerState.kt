/*
 * Holds a primary date form and a fixed array of follow-up pickers, each built by setDate from the
 * date in the slot before it. The constructor flags and scope configure both the primary form and
 * every picker setDate creates. Callers read dates with dateAt, extend the chain with setDate and
 * trim it with clearAfter.
 */
package app.datepicker3

import app.form4.FormField
import app.form4.SettingGroup
import app.strings.StringLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.time.LocalDate
import java.util.Locale

class DatePickerState(
    private val locale: Locale,
    private val allowPast: Boolean = true,
    allowFuture: Boolean = false,
    allowToday: Boolean = false,
    allowWeekends: Boolean = false,
    allowHolidays: Boolean = false,
    private val readOnly: Boolean = false,
    private val required: Boolean = false,
    private val limitFuture: Boolean = false,
    private val maxYearsAgo: Int? = null,
    private val scope: CoroutineScope = CoroutineScope(Job()),
    label: String,
    allowBlank: Boolean = false,
    details: NameDetails? = null,
    primary: FormViewModel? = null,
    items: Array<DatePickerViewModel?>? = null,
) : SettingGroup(allowPast) {
    private val allowFuture: Boolean = allowFuture
    private val allowToday: Boolean = allowToday
    private val allowWeekends: Boolean = allowWeekends
    private val allowHolidays: Boolean = allowHolidays

    val primary: FormViewModel = primary ?: FormViewModel(
        locale,
        label,
        allowPast,
        initiallyEnabled = allowBlank,
        eitherFlag = allowFuture,
        phoneInitial = allowToday,
        pinned = allowWeekends,
        bothFlag = allowHolidays,
        archivedFlag = readOnly,
        hiddenFlag = required,
        lockedFlag = limitFuture,
        scope = scope
    )

    /**
     * Computed on first read and then kept: with maxYearsAgo = 18 it is today's date minus 18
     * years.
     */
    private val maxDate: LocalDate? by lazy {
        maxYearsAgo?.let { LocalDate.now().minusYears(it.toLong()) }
    }

    val items: Array<DatePickerViewModel?> = items ?: arrayOfNulls(2)

    val details: NameDetails = details ?: NameDetails(allowPast)

    /**
     * Built once at construction, so pickers that setDate later places in items are not included;
     * empty slots are skipped.
     */
    override val children: List<FormField> =
        this.details.children + this.primary.children + this.items.mapNotNull { it?.children }.flatten()

    /**
     * Nulls every slot after index: index -1 clears all slots, and 0 keeps only slot 0.
     */
    fun clearAfter(index: Int) {
        this.items.forEachIndexed { i, _ -> if (i > index) items[i] = null }
    }

    // Index -1 refers to the primary date, other indices to the additional pickers.
    fun dateAt(index: Int): LocalDate? {
        return if (index == -1) {
            primary.dateField.currentValue
        } else {
            items.getOrNull(index)?.dateField?.currentValue
        }
    }

    fun setDate(index: Int) {
        val date = dateAt(index) ?: throw IllegalArgumentException(
            StringLookup.get(1364).toString()
        )
        val nextIndex = index + 1

        // Keeps an existing picker already anchored to this date, so its state is not replaced.
        if (items.getOrNull(nextIndex)?.anchorDate == date) return

        // With the default two slots only index -1 or 0 fit; index 1 targets slot 2 and this write
        // throws ArrayIndexOutOfBoundsException.
        items[nextIndex] = DatePickerViewModel(
            locale = locale,
            enabled = allowPast,
            pinned = false,
            active = allowFuture,
            visible = allowToday,
            archived = allowWeekends,
            locked = allowHolidays,
            linked = readOnly,
            flagged = required,
            readOnly = limitFuture,
            scope = scope,
            anchorDate = date
        )
    }

    fun canRemove(index: Int): Boolean {
        // True only when limitFuture is set, index is below 1, and the slot has no date or a date
        // after maxDate; a date with no maxYearsAgo gives false.
        return limitFuture && (dateAt(index)?.let { date -> maxDate?.let { date.isAfter(it) } ?: false } ?: true) && index < 1
    }
}
