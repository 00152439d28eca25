/*
 * Turns notifications into timeline rows sorted by category, between Top and Bottom markers.
 */
package app.mapping5

import app.banner.Notification

// Between consecutive items a separator row tells whether they share the same category.
fun buildTimeline(transactions: List<Notification>): List<TimelineRow> {
    val result = mutableListOf<TimelineRow>()
    var previous: Notification? = null

    // The sort is stable, so items with equal category keep their input order; an empty input
    // still yields Top then Bottom.
    transactions.sortedWith(
        compareBy { it.category },
    ).also {
        result.add(TimelineRow.Top)
    }.forEach {
        // No separator goes before the first item, because previous is still null there.
        val last = previous
        if (last != null) {
            if (last.category == it.category) {
                result.add(TimelineRow.SameDay)
            } else {
                result.add(TimelineRow.NewDay)
            }
        }

        result.add(TimelineRow.TransactionItem(it))
        previous = it
    }

    result.add(TimelineRow.Bottom)
    return result
}
