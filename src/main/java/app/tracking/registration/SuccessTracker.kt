package app.tracking.registration

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

object SuccessTracker {

    private var screenProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    private lateinit var currentScreen: String

    fun showAppToAppSuccess() {
        currentScreen = ScreenName.APP_TO_APP_SUCCESS.value
        screenProvider().trackScreen(currentScreen)
    }

    fun showParentJuniorSuccess() {
        currentScreen = ScreenName.REGISTRATION_PARENT_JUNIOR_SUCCESS.value
        screenProvider().trackScreen(currentScreen)
    }

    fun trackFinishClick() {
        // Without a prior show call, the lateinit read of currentScreen throws. After
        // showParentJuniorSuccess the event is ("Screen_registration_app2AppParentJunior_success",
        // "button", "clicked", "finish").
        screenProvider().track(currentScreen, Category.BUTTON.value, Action.CLICKED.value, Label.FINISH.value)
    }

    private enum class ScreenName(val value: String) {
        APP_TO_APP_SUCCESS("Screen_registration_app2App_success"),
        REGISTRATION_PARENT_JUNIOR_SUCCESS("Screen_registration_app2AppParentJunior_success")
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
