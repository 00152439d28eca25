/*
 * Holds one booking's code, label, note, start and end dates, and active flag.
 */
package app.model13

import app.strings.StringLookup
import java.time.LocalDate

data class Booking(val code: String, val label: String, val note: String, val startDate: LocalDate, val endDate: LocalDate, val active: Boolean) {

    /** [active], as the device screens read it. */
    val isActive: Boolean get() = active

    /**
     * Joins the looked-up strings with each field in declaration order, so the lookup ids and the
     * field order must be changed together.
     */
    override fun toString(): String = StringLookup.get(35747) + code + StringLookup.get(35748) + label + StringLookup.get(35749) + note + StringLookup.get(35750) + startDate + StringLookup.get(35751) + endDate + StringLookup.get(35752) + active + StringLookup.get(35753)
}
