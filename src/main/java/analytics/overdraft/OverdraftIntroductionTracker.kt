/*
 * Sends overdraft introduction analytics: a screen view and a button-click event. Both carry the
 * same screen name and go through a tracker fetched on each call.
 */
package analytics.overdraft

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

object OverdraftIntroductionTracker {
    private var provider: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName = IntroductionScreen.OVERDRAFT_INTRODUCTION.value
    
    fun trackView() {
        provider().trackView(screenName)
    }
    
    /**
     * Passes screen, element type, action and level to trackEvent in that order. All four values
     * are fixed enum strings, so every click reports identical data.
     */
    fun trackClick() {
        provider().trackEvent(
            screenName,
            ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            InfoLevel.INFO.value
        )
    }
    
    private enum class IntroductionScreen(val value: String) {
        OVERDRAFT_INTRODUCTION("Screen_overdraft_introduction")
    }
    
    private enum class ElementType(val value: String) { BUTTON("button") }
    private enum class ClickAction(val value: String) { CLICKED("clicked") }
    private enum class InfoLevel(val value: String) { INFO("info") }
}
