package app.mapper10

import app.billing.Period
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.TypeCount

object PeriodMapper {
    /**
     * The kind becomes the period's unit and the count its amount. The known kinds map in
     * declaration order; a custom kind is logged and becomes UNKNOWN instead of throwing.
     */
    fun mapPeriod(duration: TypeCount): Period {
        val unit = when (val kind = duration.kind) {
            TypeCount.Kind.KindB -> Period.TimeUnit2.DAY
            TypeCount.Kind.KindC -> Period.TimeUnit2.WEEK
            TypeCount.Kind.KindE -> Period.TimeUnit2.MONTH
            TypeCount.Kind.KindF -> Period.TimeUnit2.YEAR
            is TypeCount.Kind.KindCustom -> {
                AppLog.rootTree.log(
                    ErrorFormatter.formatSimpleError(
                        TypeCount.Kind::class, kind.value
                    )
                )
                Period.TimeUnit2.UNKNOWN
            }
        }
        return Period(unit, duration.count.toLong())
    }
}
