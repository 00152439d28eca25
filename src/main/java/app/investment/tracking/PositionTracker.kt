/*
 * Records analytics for the investment position screen: a screen view, clicks on five fixed
 * buttons or links, clicks on carousel links identified by their URI, and carousel scrolls. Every
 * event is attributed to the position screen, with the button or carousel element as the second
 * argument and the action and target as named arguments. Scroll events pass through a throttle
 * kept in this object alone, separate from PortfolioTracker's, so left and right scrolls together
 * are sent at most once per five seconds.
 */
package app.investment.tracking

import analytics.core.AnalyticsTracker
import analytics.source.LoggerHolder
import java.net.URI

/**
 * Business-specific tracker for the investment "Position" journey.
 */
object PositionTracker {
    // ===== Screen names =====
    private val positionScreen: String = Screen.POSITION.value

    // ===== Logger provider =====
    private var loggerProvider: () -> AnalyticsTracker = LoggerHolder.instance::getLogger

    // ===== Scroll throttle =====
   private var lastScrollTime: Long? = null

    private const val THROTTLE_DURATION_MS = 5000L // 5 sec

    /**
     * The 0L fallback only satisfies the type: a null timestamp makes the first operand of the
     * return false, so the first scroll is always sent.
     */
    private fun isScrollThrottled(): Boolean {
        val now = System.currentTimeMillis()
        val last = lastScrollTime ?: 0L
        return lastScrollTime != null && now < last + THROTTLE_DURATION_MS
    }

    private fun markScrolled() {
        lastScrollTime = System.currentTimeMillis()
    }

    // ===== SCREEN =====
    fun trackPositionScreen() {
        loggerProvider().trackScreen(positionScreen)
    }

    // ===== EVENT — Buttons =====
    // Back button
    fun trackBackClick() {
        loggerProvider().trackEvent(
            positionScreen,
            Element.BUTTON.value,
            action = Action.CLICKED.value,
            target = Target.BACK.value
        )
    }

    // Buy button
    fun trackBuyClick() {
        loggerProvider().trackEvent(
            positionScreen,
            Element.BUTTON.value,
            action = Action.CLICKED.value,
            target = Target.BUY.value
        )
    }

    // Sell button
    fun trackSellClick() {
        loggerProvider().trackEvent(
            positionScreen,
            Element.BUTTON.value,
            action = Action.CLICKED.value,
            target = Target.SELL.value
        )
    }

    // More info link
    fun trackMoreInfoClick() {
        loggerProvider().trackEvent(
            positionScreen,
            Element.BUTTON.value,
            action = Action.CLICKED.value,
            target = Target.MOREINFO.value
        )
    }

    // Look-through link
    fun trackLookThroughClick() {
        loggerProvider().trackEvent(
            positionScreen,
            Element.BUTTON.value,
            action = Action.CLICKED.value,
            target = Target.LOOKTHROUGH.value
        )
    }

    // ===== EVENT — Carousel (links and scroll) =====
    // Carousel link clicks — the target is the destination URI
    fun trackCarouselLinkClick(uri: URI) {
        // The target is the URI's full string form rather than a fixed constant, so each distinct
        // destination becomes its own target value; the element is carousel, unlike the button
        // clicks above.
        loggerProvider().trackEvent(
            positionScreen,
            Element.CAROUSEL.value,
            action = Action.CLICKED.value,
            target = uri.toString()
        )
    }

    // Carousel scroll-left
    fun trackLeftScroll() {
        if (isScrollThrottled()) return
        loggerProvider().trackEvent(
            positionScreen,
            Element.CAROUSEL.value,
            action = Action.SCROLLED.value,
            target = Target.LEFT.value
        )
        // This is called only after the event is sent, so blocked calls leave the timestamp
        // untouched and the window counts from the last sent scroll; for example, scrolls at 0, 3
        // and 6 seconds send events at 0 and 6.
        markScrolled()
    }

    // Carousel scroll-right
    fun trackRightScroll() {
        if (isScrollThrottled()) return
        loggerProvider().trackEvent(
            positionScreen,
            Element.CAROUSEL.value,
            action = Action.SCROLLED.value,
            target = Target.RIGHT.value
        )
        markScrolled()
    }

    // ===== TRACKING CONSTANTS =====

    private enum class Screen(val value: String) {
        POSITION("Screen_investment_position"),
    }

    private enum class Action(val value: String) {
        CLICKED("clicked"),
        SCROLLED("scrolled")
    }

    private enum class Element(val value: String) {
        BUTTON("button"),
        CAROUSEL("carousel")
    }

    private enum class Target(val value: String) {
        BACK("back"),
        SELL("sell"),
        BUY("buy"),
        LEFT("left"),
        RIGHT("right"),
        MOREINFO("moreInfoLink"),
        LOOKTHROUGH("lookThroughLink")
    }
}
