package app.mapper2

import converters.toPercentageValue
import app.domain.KeyValue
import app.model10.PeriodWithPercentage

object LimitMapper {
    /**
     * A missing percentage gives a null key; the period becomes the value, as InfoContent reads them.
     */
    fun toLimit(entry: PeriodWithPercentage): KeyValue =
        KeyValue(
            key = entry.percentage?.toPercentageValue(),
            value = entry.period
        )
}
