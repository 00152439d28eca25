package app.billing

data class Period(
    val unit: PeriodUnit,
    val amount: Long


) { enum class PeriodUnit {
        DAY,
        WEEK,
        MONTH,
        YEAR,
        /**
         * A real member, so a `when` over units must handle it too.
         */
        UNKNOWN
    }
}
