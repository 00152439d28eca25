/*
 * Holds one card limit as immutable data: an amount tied to a channel, a duration kind,
 * permissions, a request state and an optional date range. LimitScope restates the
 * amount-and-channel pair as four closed variants, so a when over it can be exhaustive.
 */
package app.billing

import app.finance.CurrencyAmount
import java.time.LocalDate

data class CardLimitConfig(
    val permission: CardDuration,
    val kind: CurrencyAmount,
    val channel: LimitChannel,
    val scopes: List<CardPermission>,
    val rule: RequestState,
    val validFrom: LocalDate?,
    val validTo: LocalDate?
) {
    enum class CardDuration {
        UNKNOWN,
        PERMANENT,
        TEMPORARY
    }

    sealed class LimitScope {
        abstract val kind: CurrencyAmount
        abstract val channel: LimitChannel

        data class AllowedScope(
            override val kind: CurrencyAmount,
            override val channel: LimitChannel
        ) : LimitScope()

        data class BlockedScope(
            override val kind: CurrencyAmount,
            override val channel: LimitChannel
        ) : LimitScope()

        data class DefaultScope(
            override val kind: CurrencyAmount,
            override val channel: LimitChannel
        ) : LimitScope()

        /**
         * The only variant whose dates are required, whereas the outer validFrom and validTo may
         * be null.
         */
        data class DatedScope(
            override val kind: CurrencyAmount,
            override val channel: LimitChannel,
            val validFrom: LocalDate,
            val validTo: LocalDate
        ) : LimitScope()
    }

    /**
     * value runs opposite to declaration order, so ATM_LIMIT has ordinal 0 but value 2.
     */
    enum class LimitChannel(val value: Int) {
        ATM_LIMIT(2),
        ECOMMERCE_LIMIT(1),
        POS_LIMIT(0)
    }
}
