/*
 * Holds a ScreenModel paired with either ScheduleEntry date bounds or a Registration period.
 */
package ui.form

import app.approval.Registration
import app.approval.ScheduleEntry
import app.state3.ScreenModel

sealed class Selection{
    data class ValueSelection(val dateBounds: ScheduleEntry, val model: ScreenModel) : Selection()
    data class ModelSelection(val period: Registration, val model: ScreenModel) : Selection()
}
