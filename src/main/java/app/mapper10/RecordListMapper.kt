/*
 * Converts usage limits into ChannelRule values, choosing the rule shape from each limit's type.
 * FixedSecond yields a dated rule that needs both start dates and a duration, FixedFirst yields a
 * plain min/max rule, and custom types are logged and skipped. Input order is kept, so the output
 * is the input minus the skipped entries.
 */
package app.mapper10

import conversion.DateConverter
import app.billing.ChannelRule
import app.billing.Period
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.TextValue3
import app.model10.UsageLimit
import app.strings.StringLookup

object RecordListMapper {
    fun toRecords(
        limitItems: List<UsageLimit>
    ): List<ChannelRule> {
        val limits = mutableListOf<ChannelRule>()
        for (limit in limitItems) {
            val item: ChannelRule? = when (limit.type) {
                TextValue3.FixedSecond -> {
                    val min = DateConverter.toCurrencyAmount(limit.minLimit)
                    val max = DateConverter.toCurrencyAmount(limit.maxLimit)
                    // requireNotNull throws IllegalArgumentException when minStartDate is null,
                    // which aborts the whole list, not just this entry.
                    val start = requireNotNull(limit.minStartDate) {
                        ErrorFormatter.formatRequiredFieldError(UsageLimit::class, StringLookup.lookup(5567))
                    }
                    val end = requireNotNull(limit.maxStartDate) {
                        ErrorFormatter.formatRequiredFieldError(UsageLimit::class, StringLookup.lookup(5566))
                    }
                    // A missing maxDuration defaults to one day.
                    val duration = limit.maxDuration?.let { PeriodMapper.mapPeriod(it) }
                        ?: Period(Period.TimeUnit2.DAY, 1L)
                    // RecordMapper.toKind throws for Unsupported or Other use cases, which also
                    // ends the whole conversion.
                    ChannelRule.DatedChannelRule(
                        source = min,
                        target = max,
                        channel = RecordMapper.toKind(limit.useCase),
                        validFrom = start,
                        validTo = end,
                        extras = duration,
                    )
                }

                TextValue3.FixedFirst -> {
                    val min = DateConverter.toCurrencyAmount(limit.minLimit)
                    val max = DateConverter.toCurrencyAmount(limit.maxLimit)
                    ChannelRule.SimpleChannelRule(
                        source = min,
                        target = max,
                        channel = RecordMapper.toKind(limit.useCase),
                    )
                }

                is TextValue3.CustomValue -> {
                    AppLog.rootTree.log(
                        ErrorFormatter.formatSimpleError(
                            TextValue3::class, limit.type.value
                        )
                    )
                    // Returning null drops the entry below; for example, three limits with one
                    // custom type give two rules.
                    null
                }
            }
            if (item != null) {
                limits.add(item)
            }
        }
        return limits
    }
}
