/*
 * Reports analytics for the KYC source-of-funds selection screen: a screen view and clicks on
 * continue and info. Calls go straight to the tracker that eventProvider returns at that moment.
 * Nothing is stored between calls, so the methods may be invoked in any order.
 */
package app.onboarding.kyc

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object KycSourceOfFundsTracker {
    /** This object, for callers that ask for the instance. */
    val instance: KycSourceOfFundsTracker get() = this


    private val screenName: String = ScreenName.KYC_PRODUCT_SOURCE_OF_INCOME.value
    /**
     * A function rather than a tracker, so the lookup through LoggerHolder repeats on every screen
     * view or click.
     */
    private var eventProvider: () -> AnalyticsTracker = LoggerHolder::getLogger

    fun trackScreenView() {
        eventProvider().trackScreen(screenName)
    }

    fun onContinueClicked() {
        eventProvider().trackEvent(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            ButtonLabel.CONTINUE.value
        )
    }

    fun onInfoClicked() {
        eventProvider().trackEvent(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            ButtonLabel.INFO.value
        )
    }

    private enum class ScreenName(val value: String) {
        KYC_PRODUCT_SOURCE_OF_INCOME("Screen_onboardingKycProductSourceOfFunds_selection")
    }

    private enum class ElementType(val value: String) {
        BUTTON("button")
    }

    private enum class ClickAction(val value: String) {
        CLICKED("clicked")
    }

    private enum class ButtonLabel(val value: String) {

        CONTINUE("continue"),

        INFO("info")
    }
}
