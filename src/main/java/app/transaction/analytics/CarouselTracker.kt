/*
 * Sends transaction overview analytics events through the tracker returned by screenSupplier,
 * which is called again for every event. Each event carries the fixed screen name, an element
 * type, an action and an option value from the private enums. Only the two carousel scroll events
 * are throttled; clicks and the screen view are always sent.
 */
package app.transaction.analytics

import analytics.source.LoggerHolder
import app.analytics.AnalyticsTracker
import java.net.URI

/**
 * Analytics events of the transaction overview screen.
 * Scroll events are sent at most once every 5 seconds.
 */
object CarouselTracker {
    /**
     * Time of the last scroll event that was sent. It is null until the first one, so the first
     * scroll is never throttled. Left and right share this value, so a right scroll two seconds
     * after a sent left scroll is dropped.
     */
    private  var lastScrollMillis: Long? = null
    private  var screenSupplier: () -> AnalyticsTracker = LoggerHolder.instance::getLogger

    /**
     * A scroll is throttled while the current time is below last + 5000 ms. For example, with a
     * scroll sent at 10000 ms, a call at 14999 is dropped and one at 15000 goes out.
     */
    private fun isThrottled(): Boolean {
        val now = System.currentTimeMillis()
        val last = lastScrollMillis ?: 0L
        return lastScrollMillis != null && now < (last + (5 * 1000))
    }

    private fun markThrottled() {
        lastScrollMillis = System.currentTimeMillis()
    }

          private val SCREEN_NAME = ScreenName.TRANSACTION_OVERVIEW.value

/**
 * The URI is sent in its toString form as the option value.
 */
fun trackItemClicked(uri: URI) : Unit =
    screenSupplier().track(SCREEN_NAME, ElementType.CAROUSEL.value, EventAction.CLICKED.value, uri.toString())


fun trackScrolledLeft(){
    if (isThrottled()) return
    screenSupplier().track(
        SCREEN_NAME,
        ElementType.CAROUSEL.value,
        EventAction.SCROLLED.value,
        FilterOption.LEFT.value
    )
    // The time is stamped only after an event is sent, so dropped scrolls do not extend the
    // window.
    markThrottled()
}

fun trackScrolledRight() : Unit {
    if (isThrottled()) return

    screenSupplier().track(
        SCREEN_NAME,
        ElementType.CAROUSEL.value,
        EventAction.SCROLLED.value,
        FilterOption.RIGHT.value
    )


    markThrottled()
}
fun trackAddMoneyClicked(): Unit {
    screenSupplier().track(SCREEN_NAME, ElementType.BUTTON.value, EventAction.CLICKED.value, FilterOption.ADD_MONEY.value)
}
fun trackFilterAllClicked(): Unit {
    screenSupplier().track(SCREEN_NAME, ElementType.FILTER.value, EventAction.CLICKED.value, FilterOption.ALL.value)
}

fun trackFilterInClicked(): Unit {
    screenSupplier().track(SCREEN_NAME, ElementType.FILTER.value, EventAction.CLICKED.value, FilterOption.IN.value)
}

fun trackFilterOutClicked(): Unit {
    screenSupplier().track(SCREEN_NAME, ElementType.FILTER.value, EventAction.CLICKED.value, FilterOption.OUT.value)
}

fun trackFilterPlannedClicked(): Unit {
    screenSupplier().track(SCREEN_NAME, ElementType.FILTER.value, EventAction.CLICKED.value, FilterOption.PLANNED.value)
}

fun trackTransferClicked(): Unit {
    screenSupplier().track(SCREEN_NAME, ElementType.BUTTON.value, EventAction.CLICKED.value, FilterOption.TRANSFER.value)
}

fun trackScreenView(): Unit {
    screenSupplier().trackScreen(SCREEN_NAME)
}

fun trackWithdrawClicked(): Unit {
    screenSupplier().track(SCREEN_NAME, ElementType.BUTTON.value, EventAction.CLICKED.value, FilterOption.WITHDRAW.value)
}
    private enum class EventAction(val value: String) {
        CLICKED("clicked"), DRAGGED("dragged"), SCROLLED("scrolled");

    }
    private enum class ScreenName(val value: String) {
        TRANSACTION_OVERVIEW("Screen_transaction_overview")
    }

    private enum class FilterOption(val value: String) {
        PULL_TO_REFRESH("pull_to_refresh"),
        ALL("all"),
        IN("in"),
        OUT("out"),
        PLANNED("planned"),
        LEFT("left"),
        RIGHT("right"),
        TRANSFER("transfer"),
        ADD_MONEY("add_money"),
        WITHDRAW("withdraw")
    }
    private enum class ElementType(val value: String) {
        FILTER("filter"),
        REFRESH("refresh"),
        CAROUSEL("carousel"),
        BUTTON("button")
    }
}
