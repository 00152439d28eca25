/*
 * Sends analytics for the investment buy journey. Each public method looks up the current
 * AnalyticsTracker through loggerProvider and records one screen view under a fixed screen name.
 * trackRequestReview instead records one event attributed to the success screen. The screen names
 * are read from the private Screen enum once, when the object is first initialised. Only
 * trackFundInfoScreen overrides a Navigator2 member; the other methods are called directly on the
 * object.
 */
package app.investment.tracking

import analytics.core.AnalyticsTracker
import analytics.source.LoggerHolder
import webview.Navigator2

/**
 * Business-specific tracker for the investment "Buy" user journey.
 *
 * This type only contains *screen/event semantics* (screen IDs and event naming).
 */
object BuyFlowTracker : Navigator2 {
    /**
     * This is a bound reference: LoggerHolder.instance is read once, when the object initialises,
     * but getLogger runs on every tracking call, so each call reaches whatever logger the holder
     * returns at that moment.
     */
    private var loggerProvider: () -> AnalyticsTracker = LoggerHolder.instance::getLogger

    // ===== Screen names =====
    private val fundInfoScreen: String = Screen.FUND_INFO.value
    private val fundScreen: String = Screen.FUND.value
    private val frequencyScreen: String = Screen.FREQUENCY.value
    private val amountScreen: String = Screen.AMOUNT.value
    private val simulationScreen: String = Screen.SIMULATION.value
    private val confirmationScreen: String = Screen.CONFIRMATION.value
    private val successScreen: String = Screen.SUCCESS.value

    // ===== Navigator2 =====
    // SCREEN
    override fun trackFundInfoScreen() {
        loggerProvider().trackScreen(fundInfoScreen)
    }

    fun trackAmountScreen() {
        loggerProvider().trackScreen(amountScreen)
    }

    fun trackConfirmationScreen() {
        loggerProvider().trackScreen(confirmationScreen)
    }

    fun trackFrequencyScreen() {
        loggerProvider().trackScreen(frequencyScreen)
    }

    fun trackFundScreen() {
        loggerProvider().trackScreen(fundScreen)
    }

    fun trackSimulationScreen() {
        loggerProvider().trackScreen(simulationScreen)
    }

    fun trackSuccessScreen() {
        loggerProvider().trackScreen(successScreen)
    }

    // Event
    // Review prompt
    fun trackRequestReview() {
        // The event is logged against the success screen with the automatic trigger value as the
        // second argument, not an element, while the action is still the clicked value.
        loggerProvider().trackEvent(
            successScreen,
            Trigger.AUTOMATIC.value,
            action = Action.CLICKED.value,
            target = Element.REQUEST_REVIEW.value
        )
    }

    // ===== TRACKING CONSTANTS =====

    private enum class Screen(val value: String) {
        FUND_INFO("Screen_investment_buy_fund_information"),
        FUND("Screen_investment_buy_fund_class"),
        FREQUENCY("Screen_investment_buy_frequency"),
        AMOUNT("Screen_investment_buy_amount_selection"),
        SIMULATION("Screen_investment_buy_simulation"),
        CONFIRMATION("Screen_investment_buy_confirmation"),
        SUCCESS("Screen_investment_buy_success")
    }

    private enum class Action(val value: String) {
        CLICKED("clicked")
    }

    private enum class Trigger(val value: String) {
        AUTOMATIC("automatic")
    }

    private enum class Element(val value: String) {
        REQUEST_REVIEW("request_review")
    }
}
