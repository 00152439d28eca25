/*
 * Holds the editable fields for a Schedule: two asset pickers, a date and a label, each seeded
 * from source. createFilter builds an updated copy of source from their current values. The
 * pickers and the label stay enabled but are required only while the group is enabled. The date
 * field's enabled state follows the group, and its value must fall between startDate and endDate.
 * A selection flag is kept apart from the enabled state.
 */
package app.settings4

import app.assets.ItemMessage
import app.dates.DateRangeValidator
import app.finance.Country
import app.form4.FormField
import app.form4.SettingGroup
import app.format2.DateFieldAdapter
import app.model16.Schedule
import app.validation.PatternValidator
import app.validation.RequiredRule
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class DateRangeFilter(
    initiallyEnabled: Boolean,
    val zone: ZoneId,
    locale: Locale,
    startDate: LocalDate,
    endDate: LocalDate,
    private val source: Schedule
) : SettingGroup(initiallyEnabled) {

    /**
     * Not tied to the group's enabled state or to any field; only setSelected changes it.
     */
    private val selected = MutableStateFlow(false)

    /** [isSelected] as it changes. */
    val selectedFlow: StateFlow<Boolean> = selected

    override val children: List<FormField>

    val startPicker = ItemMessage(
        asset = source.amount,
        enabled = MutableStateFlow(true),
        required = enabled,
        rules = listOf(RequiredRule)
    )

    val endPicker = ItemMessage(
        asset = source.total,
        enabled = MutableStateFlow(true),
        required = enabled,
        rules = listOf(RequiredRule)
    )

    val calendar = DateFieldAdapter(
        date = source.date,
        locale = locale,
        enabledFlow = enabled,
        filters = listOf(
            RequiredRule,
            DateRangeValidator(startDate, endDate, locale)
        )
    )

    val label = FormField(
        initialValue = source.label,
        enabledFlow = MutableStateFlow(true),
        required = enabled,
        filters = listOf(
            RequiredRule,
            PatternValidator(PatternValidator.pattern9)
        )
    )

    init {
        children = listOf(startPicker, endPicker, calendar, label)
    }

    val isSelected get() = selected.value

    fun setSelected(value: Boolean) { selected.value = value }

    /**
     * Fields left empty come through as null; copy keeps source's other properties as they were.
     */
    fun createFilter() : Schedule {
        return source.copy(
            date = calendar.currentValue as LocalDate?,
            label = label.currentValue as String?,
            amount = startPicker.currentValue as Country?,
            total = endPicker.currentValue as Country?
        )
    }
}
