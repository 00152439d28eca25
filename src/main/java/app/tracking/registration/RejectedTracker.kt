package app.tracking.registration

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

object RejectedTracker {

    private var screenProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    /**
     * Throws UninitializedPropertyAccessException if read before a show method assigns it.
     */
    private lateinit var currentScreen: String

    fun showAppToAppRejected() {
        currentScreen = ScreenName.REGISTRATION_APP_TO_APP_REJECTED.value
        screenProvider().trackScreen(currentScreen)
    }

    fun showParentJuniorRejected() {
        currentScreen = ScreenName.REGISTRATION_PARENT_JUNIOR_REJECTED.value
        screenProvider().trackScreen(currentScreen)
    }

    fun trackFinishClick() {
        screenProvider().track(currentScreen, Category.BUTTON.value, Action.CLICKED.value, Label.FINISH.value)
    }

    enum class ScreenName(val value: String) {
        REGISTRATION_APP_TO_APP_REJECTED("Screen_registration_app2App_rejected"),
        REGISTRATION_PARENT_JUNIOR_REJECTED("Screen_registration_app2AppParentJunior_rejected")
    }

    private enum class Category(val value: String) {
        BUTTON("button")
    }

    private enum class Action(val value: String) {
        CLICKED("clicked")

    }

    private enum class Label(val value: String) {
        FINISH("finish"),
    }
}
