/*
 * Two selection variants, each pairing a ScreenModel with either a ScheduleEntry or a
 * Registration.
 */
package ui.form

import app.approval.Registration
import app.approval.ScheduleEntry
import app.state3.ScreenModel

sealed class Selection{
    data class ValueSelection(val dateBounds: ScreenModel, val model: ScheduleEntry) : Selection()
    data class ModelSelection(val period: ScreenModel, val model: Registration) : Selection()
}
