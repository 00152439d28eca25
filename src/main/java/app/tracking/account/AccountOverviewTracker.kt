/*
 * Reports analytics for the account overview screen. It sends one screen view and two interaction
 * events, and each goes to the tracker that screenProvider returns. Every event carries this
 * screen's fixed name plus category, action and label strings taken from the private enums.
 */
package app.tracking.account

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

object AccountOverviewTracker {

    /**
     * Bound reference: LoggerHolder.instance is captured once, when this object initializes, while
     * logger is read again on every event.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger

    private val screenName: String = ScreenName.ACCOUNT_OVERVIEW.value

    fun trackPullToRefresh() {
        screenProvider().track(screenName, Category.LIST.value, Action.DRAGGED.value, Label.PULL_TO_REFRESH.value)
    }

    fun trackShoutClick() {
        screenProvider().track(screenName, Category.CONTROL.value, Action.CLICKED.value, Label.SHOUT.value)
    }

    fun openScreen() {
        screenProvider().trackScreen(screenName)
    }

    private enum class ScreenName(val value: String) {
        ACCOUNT_OVERVIEW("Screen_account_overview")
    }

    private enum class Category(val value: String) {
        CONTROL("control"),
        LIST("list")
    }

    private enum class Action(val value: String) {
        CLICKED("clicked"),
        DRAGGED("dragged")
    }

    private enum class Label(val value: String) {
        SHOUT("shout"),
        PULL_TO_REFRESH("pull_to_refresh")
    }
}
