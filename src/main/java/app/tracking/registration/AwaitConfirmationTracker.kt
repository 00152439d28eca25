package app.tracking.registration

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

object AwaitConfirmationTracker {

    private var screenProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    /**
     * Unset until a show method runs, so a click before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentScreen: String

    fun showAppToAppAwait() {
        currentScreen = ScreenName.APP_TO_APP_AWAIT_CONFIRMATION.value
        screenProvider().trackScreen(currentScreen)
    }

    fun showParentJuniorAwait() {
        currentScreen = ScreenName.PARENT_JUNIOR_AWAIT_CONFIRMATION.value
        screenProvider().trackScreen(currentScreen)
    }

    fun trackCancelClick() {
        screenProvider().track(currentScreen, Category.BUTTON.value, Action.CLICKED.value, Label.CANCEL.value)
    }

    fun trackInfoClick() {
        screenProvider().track(currentScreen, Category.BUTTON.value, Action.CLICKED.value, Label.INFO.value)
    }

    private enum class ScreenName(val value: String) {
        APP_TO_APP_AWAIT_CONFIRMATION("Screen_registration_app2App_awaitConfirmation"),
        PARENT_JUNIOR_AWAIT_CONFIRMATION("Screen_registration_app2AppParentJunior_awaitConfirmation")
    }

    private enum class Category(val value: String) {
        BUTTON("button")
    }

    private enum class Action(val value: String) {
        CLICKED("clicked")

    }

    private enum class Label(val value: String) {
        CANCEL("cancel"),
        INFO("info"),
    }
}
