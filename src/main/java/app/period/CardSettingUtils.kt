/*
 * Helpers for card limit settings: checks on one setting's scopes, duration and request state,
 * icon and title lookups for each limit channel, and list filters that choose which settings a
 * screen may show. The filters chain, so filterByType first narrows a list to one channel and
 * getViewableSettings then keeps the viewable ones. The object at the end passes each call on to
 * these functions.
 */
package app.period

import app.billing.CardLimitConfig
import app.billing.CardPermission
import app.billing.RequestState
import app.strings.Icons
import app.strings.StringIds2
import app.strings.StringLookup

/**
 * True whenever the scopes hold the cancel permission, whatever the duration or request state.
 */
fun CardLimitConfig.canCancel() =
    this.scopes.contains(CardPermission.CANCEL_CARD_SETTING)

/**
 * Both conditions must hold, so a permanent setting that is still pending gives false.
 */
fun CardLimitConfig.isActivePermanent() =
    this.permission == CardLimitConfig.CardDuration.PERMANENT && this.rule == RequestState.ACTIVE

/**
 * The when covers all three channels with no else branch, so a new channel will not compile until
 * it is mapped here.
 */
fun getLimitIcon(type: CardLimitConfig.LimitChannel) = when (type) {
    CardLimitConfig.LimitChannel.ATM_LIMIT -> Icons.atmLimit
    CardLimitConfig.LimitChannel.POS_LIMIT -> Icons.posLimit
    CardLimitConfig.LimitChannel.ECOMMERCE_LIMIT -> Icons.ecommerceLimit
}

fun getLimitTitle(type: CardLimitConfig.LimitChannel) = when (type) {
    CardLimitConfig.LimitChannel.ATM_LIMIT -> StringIds2.atmLimit
    CardLimitConfig.LimitChannel.POS_LIMIT -> StringIds2.posLimit
    CardLimitConfig.LimitChannel.ECOMMERCE_LIMIT -> StringIds2.ecommerceLimit
}

/**
 * Returns the first setting, in list order, that has view scope and is both permanent and active.
 * An empty list or no match throws NoSuchElementException, which the catch below turns into null.
 */
fun List<CardLimitConfig>.findViewableSetting(): CardLimitConfig? = try {
    this.find { it.scopes.contains(CardPermission.VIEW_CARD_SETTING) && it.permission == CardLimitConfig.CardDuration.PERMANENT && it.rule == RequestState.ACTIVE }
        ?: throw NoSuchElementException(StringLookup.a(33557))
} catch (ex: NoSuchElementException) {
    null
}

/**
 * Example: for [A active, B pending, C in another state], all with view scope, the default gives
 * [B, A] and pendingVisible false gives [A].
 */
fun List<CardLimitConfig>.getViewableSettings(pendingVisible: Boolean = true) =
    this.filter { (it.rule == RequestState.ACTIVE || (pendingVisible && it.rule == RequestState.PENDING)) && it.scopes.contains(
        CardPermission.VIEW_CARD_SETTING,
    ) }.reversed()

/**
 * Keeps only exact channel matches, in their original order.
 */
fun List<CardLimitConfig>.filterByType(type: CardLimitConfig.LimitChannel) =
    this.filter { it.channel == type }

/** The card setting helpers under the name the limit screens call them by. */
object CardSettingUtils {
    /** The same as [CardLimitConfig.canCancel]. */
    fun canCancel(config: CardLimitConfig) = config.canCancel()

    /** The same as [CardLimitConfig.isActivePermanent]. */
    fun isActivePermanent(config: CardLimitConfig) = config.isActivePermanent()

    /** The same as the top-level [app.period.getLimitIcon]. */
    fun getLimitIcon(type: CardLimitConfig.LimitChannel) = app.period.getLimitIcon(type)

    /** The same as the top-level [app.period.getLimitTitle]. */
    fun getLimitTitle(type: CardLimitConfig.LimitChannel) = app.period.getLimitTitle(type)

    /** The same as [List.findViewableSetting]. */
    fun findViewableSetting(settings: List<CardLimitConfig>): CardLimitConfig? = settings.findViewableSetting()

    /** The same as [List.filterByType]. */
    fun filterByType(settings: List<CardLimitConfig>, type: CardLimitConfig.LimitChannel) = settings.filterByType(type)

    /** The same as [List.getViewableSettings], pending settings included. */
    fun getViewableSettings(settings: List<CardLimitConfig>) = settings.getViewableSettings()

    /** The viewable settings of one channel: [List.filterByType], then [List.getViewableSettings]. */
    fun getViewableSettings(settings: List<CardLimitConfig>, type: CardLimitConfig.LimitChannel) =
        settings.filterByType(type).getViewableSettings()
}
