/*
 * Pairs a nested time unit with a Long amount as one immutable value.
 */
package app.billing

data class Period(
    val unit: TimeUnit2,
    val amount: Long


) { enum class TimeUnit2 {
        DAY,
        WEEK,
        MONTH,
        YEAR,
        UNKNOWN
    }
}
