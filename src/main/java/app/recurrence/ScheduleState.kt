package app.recurrence

import app.form4.EnumSetting
import app.form4.FormField
import app.form4.IntegerField
import app.form4.SettingGroup
import app.format2.DateFieldAdapter
import kotlinx.coroutines.flow.StateFlow

data class ScheduleState(
    val primary: DateFieldAdapter,
    val options: EnumSetting,
    val secondary: DateFieldAdapter,
    val interval: IntegerField,
    val flow: StateFlow<Int>
) : SettingGroup() {
    /**
     * Fields are listed in this order; flow is not one of the children.
     */
    override val children: List<FormField> = listOf(primary, options, secondary, interval)

    /** The start date field; the same as [primary]. */
    val start: DateFieldAdapter get() = primary

    /** The frequency field; the same as [options]. */
    val schedule: EnumSetting get() = options

    /** The frequency field; the same as [options]. */
    val frequency: EnumSetting get() = options

    /** The end date field; the same as [secondary]. */
    val end: DateFieldAdapter get() = secondary

    /** The number of occurrences; the same as [interval]. */
    val occurrences: IntegerField get() = interval

    /** The highest number of occurrences that can be chosen; the same as [flow]. */
    val maxOccurrences: StateFlow<Int> get() = flow
}
