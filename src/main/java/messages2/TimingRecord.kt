/*
 * Holds a label with a start time, an end time and an offset, all as Longs.
 */
package messages2

data class TimingRecord(
    val label: String,
    val startTime: Long,
    val endTime: Long,
    val offset: Long,
)
