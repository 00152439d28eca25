package app.briverex

/**
 * Timing of one HTTP call, filled in by [BriveRexListener] as the call's events arrive. Values
 * not reported yet are null.
 */
data class BriveRex(
    val startTime: Long,
    var ttfbMillis: Long? = null,
    var httpCode: Int? = null,
    var endTime: Long? = null,
)
