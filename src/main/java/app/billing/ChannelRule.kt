/*
 * Describes a rule with a source and target CurrencyAmount on one limit channel, either undated or
 * bound to a non-null date range with extra details.
 */
package app.billing

import app.finance.CurrencyAmount
import java.time.LocalDate

/**
 * Each subclass redeclares the constructor properties as its own data properties, so equals,
 * hashCode and toString come from those, and a when over both subclasses is exhaustive.
 */
sealed class ChannelRule(
    open val source: CurrencyAmount,
    open val target: CurrencyAmount,
    open val channel: CardLimitConfig.LimitChannel
) {
    data class SimpleChannelRule(
        override val source: CurrencyAmount,
        override val target: CurrencyAmount,
        override val channel: CardLimitConfig.LimitChannel
    ) : ChannelRule(source, target, channel)

    data class DatedChannelRule(
        override val source: CurrencyAmount,
        override val target: CurrencyAmount,
        override val channel: CardLimitConfig.LimitChannel,
        val validFrom: LocalDate,
        val validTo: LocalDate,
        val extras: RuleDetails
    ) : ChannelRule(source, target, channel)
}
