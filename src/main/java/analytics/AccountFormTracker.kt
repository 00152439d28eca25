/*
 * Sends analytics events for the nominated account form: a screen view and clicks on its info and
 * continue buttons. Every event carries one fixed screen name, and the private enums supply the
 * string values handed to the tracker.
 */
package analytics

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

object AccountFormTracker {
    /**
     * Being a function rather than a stored tracker, it is called again on each event, so events
     * go to whatever logger LoggerHolder returns at that moment.
     */
    private var accountProvider: () -> AnalyticsTracker = LoggerHolder::logger

    private val nominatedScreenName = ScreenName.NOMINATED_ACCOUNT_FORM.value

    fun trackScreenView() {
        accountProvider().trackScreen(nominatedScreenName)
    }

    fun trackInfoClick() {
        accountProvider().track(
            screenName = nominatedScreenName,
            elementType = ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            ButtonTarget.INFO.value
        )
    }

    fun trackContinueClick() {
        accountProvider().track(
            screenName = nominatedScreenName,
            elementType = ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            ButtonTarget.CONTINUE.value
        )
    }

    private enum class ClickAction(
        val value: String
    ) {
        CLICKED("clicked")
    }

    private enum class ElementType(
        val value: String
    ) {
        BUTTON("button")
    }

    private enum class ButtonTarget(
        val value: String
    ) {
        CONTINUE("continue"),
        INFO("info")
    }

    private enum class ScreenName(
        val value: String
    ) {
        NOMINATED_ACCOUNT_FORM("Screen_onboardingNominatedAccount_form")
    }
}
