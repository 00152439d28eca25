/*
 * Reports language select analytics through a tracker fetched from LoggerHolder on each call.
 * openLanguageSelect records the screen view. selectFrench and selectDutch each record a button
 * click on that same screen, and the chosen language label is the last argument. No language
 * setting is changed here; only events are sent.
 */
package app.languageselect.navigation

import analytics.source.LoggerHolder
import analytics.tracking.AnalyticsTracker

/**
 * Navigation-layer tracking for the language select screen.
 * Tracks clicks on language buttons and screen views.
 */
object LanguageSelectNavigator {

    /**
     * LoggerHolder.instance is captured once, when this object initialises, while getLogger is
     * invoked anew on every call.
     */
    private val viewModelProvider: () -> AnalyticsTracker = LoggerHolder.instance::getLogger

    /**
     * Resolved once and shared by the screen view and both click events, so all three report the
     * same screen name.
     */
    private val languageSelectScreen = ScreenName.LANGUAGE_SELECT.label

    fun openLanguageSelect() {
        viewModelProvider().trackScreen(languageSelectScreen)
    }

    fun selectFrench() {
        viewModelProvider().trackEvent(
            languageSelectScreen,
            ElementKind.BUTTON.label,
            ClickEvent.CLICKED.label,
            LanguageOption.FRENCH.label,
        )
    }

    fun selectDutch() {
        viewModelProvider().trackEvent(
            languageSelectScreen,
            ElementKind.BUTTON.label,
            ClickEvent.CLICKED.label,
            LanguageOption.DUTCH.label,
        )
    }

    private enum class ScreenName(val label: String) {
        LANGUAGE_SELECT("Screen_languageSelect"),
    }

    private enum class ElementKind(val label: String) {
        BUTTON("button"),
    }

    private enum class LanguageOption(val label: String) {
        FRENCH("french"),
        DUTCH("dutch"),
    }

    private enum class ClickEvent(val label: String) {
        CLICKED("clicked"),
    }
}
