/*
 * Records analytics for the investment fund gallery: one screen view and one button-click event,
 * both under the same gallery screen name. Both are sent through the logger that loggerProvider
 * returns at call time.
 */
package app.investment.tracking

import analytics.core.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Business-specific tracker for the investment "Fund Gallery" journey.
 */
object FundGalleryTracker {
    private var loggerProvider: () -> AnalyticsTracker = LoggerHolder.instance::getLogger

    // ===== Screen name =====
    private val fundGalleryScreen: String = Screen.TRADABLE_INSTRUMENT.value

    // ===== SCREEN =====
    fun trackFundGalleryScreen() {
        loggerProvider().trackScreen(fundGalleryScreen)
    }

    // ===== EVENT — Button =====
    fun trackTradableInstrumentClick() {
        // The target sent is the string fundGallery rather than the TRADABLE_INSTRUMENT constant
        // name used by the method and enum, so reports see only that string.
        loggerProvider().trackEvent(
            fundGalleryScreen,
            Element.BUTTON.value,
            action = Action.CLICKED.value,
            target = Target.TRADABLE_INSTRUMENT.value
        )
    }

    // ===== TRACKING CONSTANTS =====

    private enum class Screen(val value: String) {
        TRADABLE_INSTRUMENT("Screen_investment_fund_gallery"),
    }

    private enum class Action(val value: String) {
        CLICKED("clicked"),
    }

    private enum class Element(val value: String) {
        BUTTON("button"),
    }

    private enum class Target(val value: String) {
        TRADABLE_INSTRUMENT("fundGallery")
    }
}
