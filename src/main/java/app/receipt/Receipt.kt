package app.receipt

import app.model16.OptionEnum
import app.model16.Schedule
import app.settings4.Record

/**
 * The request a filled settings form builds: the selected [records] gender, the optional [title],
 * the [request] record, the date [catalog] and the optional [result] choice.
 */
data class Receipt(
    val records: Gender,
    val title: String?,
    val request: Record,
    val catalog: Schedule,
    val result: OptionEnum?,
)
