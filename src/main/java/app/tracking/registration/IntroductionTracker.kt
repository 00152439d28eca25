package app.tracking.registration

import analytics.source.LoggerHolder
import analytics.tracker.AnalyticsTracker

object IntroductionTracker {

    private var screenProvider: () -> AnalyticsTracker = LoggerHolder.instance::logger
    /**
     * lateinit: reading it before either show method has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentScreen: String

    fun showAppToAppIntroduction() {
        currentScreen = ScreenName.REGISTRATION_APP_TO_APP_INTRODUCTION.value
        screenProvider().trackScreen(currentScreen)
    }

    fun showParentJuniorIntroduction() {
        currentScreen = ScreenName.REGISTRATION_PARENT_JUNIOR_INTRODUCTION.value
        screenProvider().trackScreen(currentScreen)
    }

    fun trackContinueClick() {
        screenProvider().track(currentScreen, Category.BUTTON.value, Action.CLICKED.value, Label.CONTINUE.value)
    }

    fun trackInfoClick() {
        screenProvider().track(currentScreen, Category.BUTTON.value, Action.CLICKED.value, Label.INFO.value)
    }

    /**
     * For example, after showAppToAppIntroduction this sends
     * ("Screen_registration_app2App_introduction", "button", "clicked", "link").
     */
    fun trackLinkClick() {
        screenProvider().track(currentScreen, Category.BUTTON.value, Action.CLICKED.value, Label.LINK.value)
    }

    private enum class ScreenName(val value: String) {
        REGISTRATION_APP_TO_APP_INTRODUCTION("Screen_registration_app2App_introduction"),
        REGISTRATION_PARENT_JUNIOR_INTRODUCTION("Screen_registration_app2AppParentJunior_introduction")
    }

    private enum class Category(val value: String) {
        BUTTON("button")
    }

    private enum class Action(val value: String) {
        CLICKED("clicked")

    }

    private enum class Label(val value: String) {
        CONTINUE("continue"),
        INFO("info"),
        LINK("link")
    }
}
