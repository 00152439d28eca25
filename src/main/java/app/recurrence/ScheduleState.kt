/*
 * Groups two date adapters, an enum setting and an integer field into one setting group, listed as
 * children in that fixed order, while flow is carried but not listed.
 */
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
    val flow: StateFlow<*>
) : SettingGroup() {
    override val children: List<FormField> = listOf(primary, options, secondary, interval)
}
