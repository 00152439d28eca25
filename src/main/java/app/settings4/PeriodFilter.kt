/*
 * Edits a Booking through a title, a start and an end date, a price picker and a category chosen
 * from a display-name map, each seeded from source. applySelection can prefill the dates and the
 * title from a transaction, and buildFilter copies source with the fields' current values.
 * children lists only the label and the two calendars.
 */
package app.settings4

import app.assets.ItemMessage
import app.dates.DateRangeValidator
import app.finance.Country
import app.form4.FormField
import app.form4.SettingGroup
import app.format2.DateFieldAdapter
import app.model16.Booking
import app.model16.DocumentType
import app.state.DefaultSelection
import app.validation.PatternValidator
import app.validation.RequiredRule
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import app.model16.Transaction

class PeriodFilter(
    private val source: Booking,
    locale: Locale,
    private val zone: ZoneId,
    private val options: Map<DocumentType, String>? = null,
    initiallyEnabled: Boolean = true) : SettingGroup(initiallyEnabled) {

    override val children: List<FormField>

    val label = FormField(
        initialValue = source.title,
        required = enabled,
        filters = listOf(
            RequiredRule,
            PatternValidator(PatternValidator.pattern9)
        )
    )

    /**
     * The bounds use today's date in zone, computed once at construction; the start must lie
     * between 100 years ago and today.
     */
    val startCalendar = DateFieldAdapter(
        date = source.startDate,
        locale = locale,
        enabledFlow = enabled,
        filters = listOf(
            RequiredRule,
            DateRangeValidator(LocalDate.now(zone).minusYears(100), LocalDate.now(zone), locale)
        )
    )

    /**
     * The end must lie between tomorrow and 100 years ahead, so today itself is rejected.
     */
    val endCalendar = DateFieldAdapter(
        date = source.endDate,
        locale = locale,
        enabledFlow = enabled,
        filters = listOf(
            RequiredRule,
            DateRangeValidator(LocalDate.now(zone).plusDays(1), LocalDate.now(zone).plusYears(100), locale)
        )
    )

    val picker = ItemMessage(
        asset = source.price,
        enabled = MutableStateFlow(true),
        required = enabled,
        visible = MutableStateFlow(if (enabled.value) DefaultSelection else true)
    )

    val lookup = MapOptionFilter(
        options = options ?: mapOf(),
        initialValue = source.category,
        enabled = MutableStateFlow(true),
        required = enabled,
        rules = listOf(
            RequiredRule
        )
    )

    init {
        children = listOf(label, startCalendar, endCalendar)
    }

    fun applySelection(transaction: Transaction?, years: Long) {
        // A null transaction leaves every field unchanged. Otherwise the creation instant becomes
        // a local date in zone; the end is set to that date and the start to years earlier. For
        // example, a date of 29 February with years = 1 gives a start of 28 February, because
        // java.time clamps to the last valid day.
        transaction?.let {
            val date = it.createdDate.toInstant()
                .atZone(zone)
                .toLocalDate()

            endCalendar.setValue(date, false)
            startCalendar.setValue(date.minusYears(years), false)
            label.setValue(it.description, false)
        }
    }

    fun buildFilter(): Booking {
        return source.copy(
            category = lookup.currentValue as DocumentType?,
            title = label.currentValue as String?,
            startDate = startCalendar.currentValue as LocalDate?,
            endDate = endCalendar.currentValue as LocalDate?,
            price = picker.currentValue as Country?
        )
    }
}
