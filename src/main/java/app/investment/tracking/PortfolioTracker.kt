/*
 * Records analytics for the investment portfolio screen: a screen view and carousel scroll events
 * in either direction. Both scroll methods share one throttle. Each first checks
 * isScrollThrottled, sends only if not throttled, then stamps lastScrollTime through markScrolled,
 * so left and right scrolls together produce at most one event per five seconds.
 */
package app.investment.tracking

import analytics.core.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Business-specific tracker for the investment "Portfolio" screen (carousel scrolls).
 */
object PortfolioTracker {
    private var loggerProvider: () -> AnalyticsTracker = LoggerHolder.instance::getLogger

    // ===== Screen names =====
    private val portfolioScreen: String = Screen.PORTFOLIO.value

    // ===== Scroll throttle =====
    private var lastScrollTime: Long? = null

    private const val THROTTLE_DURATION_MS = 5000L // 5 sec

    /**
     * Returns false until the first scroll event has been sent, then true while fewer than
     * THROTTLE_DURATION_MS have passed; for example, a last send at 10,000 ms blocks a call at
     * 14,999 but allows one at 15,000.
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
    fun trackPortfolioScreen() {
        loggerProvider().trackScreen(portfolioScreen)
    }

    // ===== EVENT =====
    // Carousel scroll-left
    fun trackCarouselLeftScroll() {
        if (isScrollThrottled()) return
        loggerProvider().trackEvent(
            portfolioScreen,
            Element.CAROUSEL.value,
            action = Action.SCROLLED.value,
            target = Direction.LEFT.value
        )
        // The timestamp is stamped only after a sent event, so suppressed calls do not extend the
        // window.
        markScrolled()
    }

    // Carousel scroll-right
    fun trackCarouselRightScroll() {
        if (isScrollThrottled()) return
        loggerProvider().trackEvent(
            portfolioScreen,
            Element.CAROUSEL.value,
            action = Action.SCROLLED.value,
            target = Direction.RIGHT.value
        )
        markScrolled()
    }

    // ===== TRACKING CONSTANTS =====

    private enum class Screen(val value: String) {
        PORTFOLIO("Screen_investment_portfolio"),
    }

    private enum class Action(val value: String) {
        CLICKED("clicked"),
        SCROLLED("scrolled"),
    }

    private enum class Element(val value: String) {
        CAROUSEL("carousel"),
    }

    private enum class Direction(val value: String) {
        LEFT("left"),
        RIGHT("right"),
    }
}
