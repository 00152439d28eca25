/*
 * Sealed set of commands, each wrapping a ScheduleEntry or a Registration.
 */
package app.state3

import app.approval.Registration
import app.approval.ScheduleEntry

sealed class Command {
	data class Navigate(val value: ScheduleEntry) : Command()
	data class Message2(val value: Registration) : Command()
}
