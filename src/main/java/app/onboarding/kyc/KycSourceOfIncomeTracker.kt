/*
 * Reports analytics for the KYC source-of-income screen: a screen view and clicks on continue and
 * info. Each method builds one trackScreen or trackEvent call from fixed strings, so the only part
 * that varies is which button label is passed last.
 */
package app.onboarding.kyc

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object KycSourceOfIncomeTracker {
    /** This object, for callers that ask for the instance. */
    val instance: KycSourceOfIncomeTracker get() = this


    private val screenName: String = ScreenName.KYC_SOURCE_OF_INCOME.value
    /**
     * Called anew for each event, so this object caches no tracker.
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
        KYC_SOURCE_OF_INCOME("Screen_onboardingKycSourceOfIncome")
    }

    private enum class ElementType(val value: String) {
        BUTTON("button")
    }

    private enum class ClickAction(val value: String) {
        CLICKED("clicked")
    }

    /**
     * Values sent as the fourth trackEvent argument.
     */
    private enum class ButtonLabel(val value: String) {

        CONTINUE("continue"),

        INFO("info")
    }
}
