/*
 * Records screen views for the investment sell journey, one method per step: amount, simulation,
 * confirmation and success. Each method sends its fixed screen name, taken from the private Screen
 * enum when the object initialises, to the logger that loggerProvider returns at call time. No
 * events are recorded here.
 */
package app.investment.tracking

import analytics.core.AnalyticsTracker
import analytics.source.LoggerHolder

/**
 * Business-specific tracker for the investment "Sell" user journey.
 */
object SellFlowTracker {
    /**
     * This is a bound reference: the holder instance is fixed at initialisation, but the logger is
     * fetched anew on each call.
     */
    private var loggerProvider: () -> AnalyticsTracker = LoggerHolder.instance::getLogger

    // ===== Screen names =====
    private val sellAmountScreen: String = Screen.AMOUNT.value
    private val sellSimulationScreen: String = Screen.SIMULATION.value
    private val sellConfirmationScreen: String = Screen.CONFIRMATION.value
    private val sellSuccessScreen: String = Screen.SUCCESS.value

    // ===== SCREEN =====
    fun trackSellAmountScreen() {
        loggerProvider().trackScreen(sellAmountScreen)
    }

    fun trackSellConfirmationScreen() {
        loggerProvider().trackScreen(sellConfirmationScreen)
    }

    fun trackSellSimulationScreen() {
        loggerProvider().trackScreen(sellSimulationScreen)
    }

    fun trackSellSuccessScreen() {
        loggerProvider().trackScreen(sellSuccessScreen)
    }

    // ===== TRACKING CONSTANTS =====

    private enum class Screen(val value: String) {
        AMOUNT("Screen_investment_sell_amount_selection"),
        SIMULATION("Screen_investment_sell_simulation"),
        CONFIRMATION("Screen_investment_sell_confirmation"),
        SUCCESS("Screen_investment_sell_success")
    }
}
