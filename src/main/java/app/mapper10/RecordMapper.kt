/*
 * Translates card limit data in both directions: toRecord turns a LimitScope into a
 * DateRangedAmount, and toRecordList turns incoming requests into CardLimitConfig entries. The
 * helper pairs toSourceType/toTypeKind and toLimitType/toKind convert between the two sides'
 * enumerations. Going outward, an UNKNOWN duration throws. Coming inward, a custom duration is
 * logged and kept as UNKNOWN, while an unmatched channel code is logged and then throws.
 */
package app.mapper10

import conversion.DateConverter
import app.billing.CardLimitConfig
import app.billing.CardLimitConfig.CardDuration
import app.billing.CardLimitConfig.LimitChannel
import app.billing.CardLimitConfig.LimitScope
import app.billing.CardLimitConfig.LimitScope.DatedScope
import app.billing.CardLimitConfig.LimitScope.DefaultScope
import app.endpoint.ErrorFormatter
import app.logging.AppLog
import app.model10.Code
import app.model10.DateRangedAmount
import app.model10.Request
import app.model10.TextValue3
import app.strings.StringLookup

object RecordMapper {
    fun toRecord(limit: LimitScope): DateRangedAmount {
        // Only a DatedScope carries dates; every other scope gives a null start and end in the
        // result.
        val (availableFrom, availableTo) = when (limit) {
            is DatedScope -> Pair(limit.validFrom, limit.validTo)
            else -> Pair(null, null)
        }
        // DatedScope maps to TEMPORARY and DefaultScope to PERMANENT; any other subtype throws,
        // naming its class, before the amount or channel are read.
        val type = when (limit) {
            is DatedScope -> CardDuration.TEMPORARY
            is DefaultScope -> CardDuration.PERMANENT
            else -> throw IllegalArgumentException(
                ErrorFormatter.formatSimpleError(
                    LimitScope::class,
                    limit::class.simpleName
                )
            )
        }
        val sourceType = toSourceType(type)
        val amount = DateConverter.toMoney(limit.kind)
        val kind = toLimitType(limit.channel)
        return DateRangedAmount(sourceType, amount, kind, availableFrom, availableTo)
    }

    fun toSourceType(value: CardDuration): TextValue3 = when (value) {
        CardDuration.PERMANENT -> TextValue3.FixedFirst
        CardDuration.TEMPORARY -> TextValue3.FixedSecond
        // UNKNOWN has no outward value, so it throws; toRecord never reaches this branch because
        // it only produces PERMANENT or TEMPORARY.
        CardDuration.UNKNOWN -> {
            throw IllegalArgumentException(
                ErrorFormatter.formatSimpleError(
                    CardDuration::class,
                    StringLookup.lookup(5738)
                )
            )
        }
    }

    fun toLimitType(channel: LimitChannel): Code = when (channel) {
        LimitChannel.POS_LIMIT -> Code.First
        LimitChannel.ATM_LIMIT -> Code.Second
        LimitChannel.ECOMMERCE_LIMIT -> Code.Third
    }

    /**
     * Reverse of toSourceType, but lenient: a custom value is logged and becomes UNKNOWN instead
     * of throwing.
     */
    fun toTypeKind(value: TextValue3): CardDuration = when (value) {
        TextValue3.FixedSecond -> CardDuration.TEMPORARY
        TextValue3.FixedFirst -> CardDuration.PERMANENT
        is TextValue3.CustomValue -> {
            AppLog.rootTree.log(
                ErrorFormatter.formatSimpleError(
                    TextValue3::class, value.value
                )
            )
            CardDuration.UNKNOWN
        }
    }

    fun toKind(code: Code): LimitChannel = when (code) {
        Code.First -> LimitChannel.POS_LIMIT
        Code.Second -> LimitChannel.ATM_LIMIT
        Code.Third -> LimitChannel.ECOMMERCE_LIMIT
        // Fourth has no channel counterpart, so it is grouped with custom codes: both are logged
        // and then rejected with an exception.
        Code.Fourth,
        is Code.Custom -> {
            AppLog.rootTree.log(
                ErrorFormatter.formatSimpleError(
                    Code::class, code.value
                )
            )
            throw IllegalArgumentException(
                ErrorFormatter.formatSimpleError(
                    Code::class, code.value
                )
            )
        }
    }

    fun toRecordList(settings: List<Request>): List<CardLimitConfig> {
        val list = mutableListOf<CardLimitConfig>()
        // One failing request, such as one whose use case is Fourth, throws out of the loop, and
        // no partial list is returned.
        for (setting in settings) {
            list.add(
                CardLimitConfig(
                    permission = toTypeKind(setting.type),
                    kind = DateConverter.toCurrencyAmount(setting.amount),
                    channel = toKind(setting.useCase),
                    scopes = CardSettingsMapper.mapSettings(setting.permissions),
                    rule = CardStatusMapper.mapCardStatus(setting.state),
                    validFrom = setting.beginDate,
                    validTo = setting.endDate,
                )
            )
        }
        return list
    }
}
