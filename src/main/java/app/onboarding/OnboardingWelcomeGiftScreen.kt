/*
 * Reports analytics for the onboarding welcome gift screen. Calling show sends a screen view, and
 * three handlers send button events for accept, deny and info. All three events share the same
 * first three arguments and differ only in the button label.
 */
package app.onboarding

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

object OnboardingWelcomeGiftScreen {
    /** This object, for callers that ask for the instance. */
    val instance: OnboardingWelcomeGiftScreen get() = this


    private var logger: () -> AnalyticsTracker = LoggerHolder.instance::getLogger

    private enum class ScreenId(val value: String) {
        WELCOME_GIFT("Screen_onboardingWelcomeGift"),
    }

    private enum class ButtonAction (val value: String) {
        ACCEPT("accept"),
        DENY("deny"),
        INFO("info")
    }

    private enum class ElementKind(val value: String) {
        BUTTON("button"),
    }

    private enum class ClickAction(val value: String) {
        CLICKED("clicked"),
    }

    private val screenName = ScreenId.WELCOME_GIFT.value

    fun show() {
        logger().trackScreenView(screenName)
    }

    /**
     * Because this is an expression body, the handler returns whatever trackEvent returns, whereas
     * show returns Unit. Changing one form to the other can change the handler's declared type for
     * callers.
     */
    fun onAcceptClicked() = logger()
        .trackEvent(screenName, ElementKind.BUTTON.value, ClickAction.CLICKED.value, ButtonAction.ACCEPT.value)


    fun onDenyClicked() = logger()
        .trackEvent(screenName, ElementKind.BUTTON.value, ClickAction.CLICKED.value, ButtonAction.DENY.value)


    fun onInfoClicked() = logger()
        .trackEvent(screenName, ElementKind.BUTTON.value, ClickAction.CLICKED.value, ButtonAction.INFO.value)

}
