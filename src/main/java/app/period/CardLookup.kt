/*
 * Finds, in a list of channel rules, the first rule for a given channel that is also of one
 * concrete rule kind. The CardLookup object only forwards to the two extension functions.
 */
package app.period

import app.billing.CardLimitConfig
import app.billing.ChannelRule
import app.strings.StringLookup

fun List<ChannelRule>.findFirstLimit(channel: CardLimitConfig.LimitChannel): ChannelRule.SimpleChannelRule {

    // Checking the kind inside the predicate skips other rules of the same channel, so the cast
    // never fails. When nothing matches, NoSuchElementException is thrown instead of returning
    // null.
    return find { (channel == it.channel && it is ChannelRule.SimpleChannelRule) } as? ChannelRule.SimpleChannelRule
        ?: throw NoSuchElementException(StringLookup.a(33723))
}

/**
 * Same search for the dated kind, but a miss returns null.
 */
fun List<ChannelRule>.findLimitOrNull(channel: CardLimitConfig.LimitChannel): ChannelRule.DatedChannelRule? =
    this.find { (channel == it.channel && it is ChannelRule.DatedChannelRule) } as? ChannelRule.DatedChannelRule

/** The limit look-ups under the name the limit screens call them by. */
object CardLookup {
    /** The same as [List.findFirstLimit]. */
    fun findFirstLimit(rules: List<ChannelRule>, channel: CardLimitConfig.LimitChannel): ChannelRule.SimpleChannelRule =
        rules.findFirstLimit(channel)

    /** The same as [List.findLimitOrNull]. */
    fun findLimitOrNull(rules: List<ChannelRule>, channel: CardLimitConfig.LimitChannel): ChannelRule.DatedChannelRule? =
        rules.findLimitOrNull(channel)
}
