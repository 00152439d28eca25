/*
 * A notification selection, either none or a list; Selected's text wraps the list between two
 * looked-up strings.
 */
package app.model2

import app.banner.Notification
import app.strings.StringLookup

sealed class Selection {
    object None : Selection()
    data class Selected(val items: List<Notification>) : Selection() {
        override fun toString(): String =
            StringLookup.get(8118) + items + StringLookup.get(8119)
    }
}
