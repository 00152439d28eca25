package app.screen

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker
import app.strings.StringLookup

object ScreenInfoHelper {
    /**
     * Invoked on every call, so the tracker is fetched from LoggerHolder at tracking time rather
     * than captured once.
     */
    private var serviceProvider: () -> AnalyticsTracker = { LoggerHolder.logger }

    fun show(screenInfo: ScreenInfo, parameters: List<String>? = null) {
        // A null list tracks the raw screen name. An empty list also tracks it unchanged, because
        // no replacement runs.
        parameters?.let { serviceProvider().track(it.replacePlaceholders(screenInfo.screenName)) }
            ?: serviceProvider().track(screenInfo.screenName)
    }

    /** [show] under the name the consent flow calls, for a screen name without placeholders. */
    fun trackScreen(screenInfo: ScreenInfo) = show(screenInfo)

    /**
     * Tracks a screen as it opens, as [show] does; its [items] don't enter the screen name.
     */
    fun registerScreen(screenInfo: ScreenInfo, items: List<*>? = null) = show(screenInfo)

    // Fills the placeholders of the screen name one by one, in list order.
    private fun List<String>.replacePlaceholders(screenName: String): String {
        var message = screenName
            ; forEach {
            // Each value fills only the first remaining placeholder, so list order matches
            // placeholder order. Surplus values change nothing, and unfilled placeholders stay in
            // the name.
            message = message.replaceFirst(StringLookup.decode(11862), it)
        }
        return message
    }

    /**
     * A screen host that also shows the results of a permission request: the service screen with
     * the [ScreenInfo] topic, the requested permissions as items and the results as actions.
     */
    interface Listener {
        fun onPermissionsResult(
            requestCode: Int,
            permissions: List<*>,
            request: ScreenInfo,
            results: List<*>?,
        )
    }

    enum class ScreenInfo(val screenName: String) {
        PSD2_CONSENT("Screen_infoConsent"),
        IDEAL("Screen_idealInformation"),
        INVESTMENTS_ORDER_DETAILS("Screen_investment_order_details_information"),
        INVESTMENTS_POSITION("Screen_investment_position_information"),
        INVESTMENTS_PORTFOLIO("Screen_investment_portfolio_information"),
        INVESTMENTS_BUY_AMOUNT("Screen_investment_buy_amount_information"),
        INVESTMENTS_BUY_SIMULATION("Screen_investment_buy_simulation_information"),
        INVESTMENTS_SELL_SIMULATION("Screen_investment_sell_simulation_information"),
        INVESTMENTS_SELL_CONFIRMATION("Screen_investment_sell_confirmation_information"),
        INVESTMENTS_QUESTIONNAIRE_INFO("Screen_investment_buy_test_%s_info_step-%s-%s_moreinfo"),
        INVESTMENTS_QUESTIONNAIRE_FEEDBACK("Screen_investment_buy_test_feedback_detail"),
        PAYMENT("Screen_payment_form_information"),
        PSD2_OVERVIEW_MORE_INFO("Screen_usm_psd2_overview_more_info"),
        PSD2_DETAIL_MORE_INFO("Screen_usm_psd2_detail_more_info"),
        PIN_SIGNING_LIMIT_INFO("Screen_pin_signing_limit_information"),
        SERVICE("Screen_general_service"),
        ADDITIONAL_ACCOUNT_INFO("Screen_additional_account_info")
    }
}
