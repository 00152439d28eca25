/*
 * Row kinds for a timeline list: edge markers, separators, and a row wrapping one notification.
 */
package app.mapping5

import app.banner.Notification

sealed class TimelineRow {
    object Top : TimelineRow()
    object SameDay : TimelineRow()
    class TransactionItem(val transaction: Notification) : TimelineRow()
    object NewDay : TimelineRow()
    object Bottom : TimelineRow()
}
