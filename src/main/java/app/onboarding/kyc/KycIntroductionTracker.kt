/*
 * Reports analytics for the KYC introduction screen: a screen view plus clicks on its continue and
 * info buttons. Each call gets the current tracker from eventProvider and passes the constant
 * screen name, element type "button", action "clicked" and a button label.
 */
package app.onboarding.kyc

import analytics.AnalyticsTracker
import analytics.source.LoggerHolder

object KycIntroductionTracker {

    private val screenName: String = ScreenName.KYC_INTRODUCTION.value
    /**
     * Invoked per event, so each report goes to whatever tracker LoggerHolder supplies at that
     * time.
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
        KYC_INTRODUCTION("Screen_onboardingKycIntroduction")
    }

    private enum class ElementType(val value: String) {
        BUTTON("button")
    }

    private enum class ClickAction(val value: String) {
        CLICKED("clicked")
    }

    /**
     * The only value that differs between the two click events.
     */
    private enum class ButtonLabel(val value: String) {

        CONTINUE("continue"),

        INFO("info")
    }
}
