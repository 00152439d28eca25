/*
 * Reports account-settings analytics: screen views go to trackScreen with a screen id, and toggles
 * go to track with screen, control type, action and choice strings. The tracker is obtained from
 * trackerProvider anew on every call, and the private enums hold the fixed strings sent.
 */
package app.analytics.account

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

object AccountSettingsTracker {
    /** The object itself, for callers that reach it as an instance. */
    val instance: AccountSettingsTracker get() = this


    /**
     * Being a function, it reads LoggerHolder's logger at each event rather than once when the
     * object is created.
     */
    private var trackerProvider: () -> AnalyticsTracker = LoggerHolder::logger

    fun openOverview() {
        trackerProvider().trackScreen(ScreenName.ACCOUNT_SETTINGS_OVERVIEW.value)
    }

    fun openDetail() {
        trackerProvider().trackScreen(ScreenName.ACCOUNT_SETTINGS_DETAIL.value)
    }

    /**
     * One event is sent per switch change with action "toggled"; the new on/off state is not part
     * of the event.
     */
    fun toggleDefaultAccount() {
        trackerProvider().track(
            screenName = ScreenName.ACCOUNT_SETTINGS_DETAIL.value,
            ControlType.TOGGLE.value,
            Action.TOGGLED.value,
            Choice.DEFAULT_ACCOUNT.value
        )
    }

    fun toggleForeignPayments() {
        trackerProvider().track(
            screenName = ScreenName.ACCOUNT_SETTINGS_DETAIL.value,
            ControlType.TOGGLE.value,
            Action.TOGGLED.value,
            Choice.FOREIGN_PAYMENTS.value
        )
    }

    fun openPersonalisedName() {
        trackerProvider().trackScreen(ScreenName.ACCOUNT_SETTINGS_PERSONALISED_NAME.value)
    }

    private enum class ScreenName(val value: String) {
        ACCOUNT_SETTINGS_OVERVIEW("Screen_accountSettings_overview"),
        ACCOUNT_SETTINGS_DETAIL("Screen_accountSettings_detail"),
        ACCOUNT_SETTINGS_PERSONALISED_NAME("Screen_personalised_name")
    }

    private enum class ControlType(val value: String) {
        TOGGLE("toggle")
    }

    private enum class Action(val value: String) {
        TOGGLED("toggled")
    }

    private enum class Choice(val value: String) {
        DEFAULT_ACCOUNT("defaultAccount"),
        FOREIGN_PAYMENTS("foreignPayments"),
    }
}
