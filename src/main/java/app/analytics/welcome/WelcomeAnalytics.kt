/*
 * Sends analytics events for the welcome screen: one screen view and clicks on two buttons. Each
 * public method gets a tracker from getAnalytics at call time. It then passes fixed strings taken
 * from the private enums, so every event carries the same screen label.
 */
package app.analytics.welcome

import analytics.source.AnalyticsSource
import tracking.AnalyticsTracker

object WelcomeAnalytics {
    /**
     * This is a function rather than a tracker, so AnalyticsSource is asked for the logger on
     * every event instead of once when the object starts.
     */
    private var getAnalytics: () -> AnalyticsTracker = AnalyticsSource::getLogger
    private val welcomeScreenName: String = WelcomeScreen.WELCOME.labelName

    fun trackGetStartedClick() {
        // Click events pass four labels: screen, element, interaction and destination. For
        // example: "Screen_welcome", "button", "clicked", "getStarted".
        getAnalytics.invoke().track(
            screenName = welcomeScreenName,
            Element.BUTTON.labelName,
            Interaction.CLICKED.labelName,
            Destination.GET_STARTED.labelName,
        )
    }

    fun trackOurStoryClick() {
        getAnalytics.invoke().track(
            screenName = welcomeScreenName,
            Element.BUTTON.labelName,
            Interaction.CLICKED.labelName,
            Destination.OUR_STORY.labelName,
        )
    }

    fun trackScreenView() {
        // A screen view sends only the screen label, with no element, interaction or destination.
        getAnalytics.invoke().track(welcomeScreenName)
    }

    /** [trackScreenView], under the name the welcome route calls it by. */
    fun onScreenShown() = trackScreenView()

    /**
     * Events carry the string given to each constant, so renaming a constant leaves the events
     * unchanged, but editing its string changes them.
     */
    private enum class Element(private val propertyName: String) {
        BUTTON("button"),
        ;

        val labelName: String
            get() = propertyName
    }

    private enum class Interaction(private val propertyName: String) {
        CLICKED("clicked"),
        ;

        val labelName: String
            get() = propertyName
    }

    private enum class Destination(private val propertyName: String) {
        GET_STARTED("getStarted"),
        OUR_STORY("ourStory"),
        ;

        val labelName: String
            get() = propertyName
    }

    private enum class WelcomeScreen(private val propertyName: String) {
        WELCOME("Screen_welcome"),
        ;

        val labelName: String
            get() = propertyName
    }
}
