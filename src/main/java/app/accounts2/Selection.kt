/*
 * A closed set of selection states: none, one Session, or one date.
 */
package app.accounts2

import app.challenge.Session
import java.time.LocalDate

sealed class Selection {
    data object NoSelection: Selection()
    data class ItemSelection(val item: Session) : Selection()
    data class DateSelection(val date: LocalDate) : Selection()
}
