/*
 * Reports one analytics screen view for the onboarding wait loading screen, using a tracker that
 * is fetched again on every call to show.
 */
package app.onboarding

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

object OnboardingWaitLoadingScreen {

    private var logger: () -> AnalyticsTracker = LoggerHolder.instance::getLogger

    private enum class ScreenId(val value: String) {
        LOADING("Screen_onboardingWait_Loading"),
    }

    private val screenName = ScreenId.LOADING.value

    fun show() {
        logger().trackScreenView(screenName)
    }
}
