/*
 * Sends analytics events for the birth info form: show() reports the screen view, and each on...
 * method reports one button click with this screen's name, element type "button", action "clicked"
 * and its own target string. Every call asks screenGetter for the tracker at that moment, so the
 * object keeps no changing state and the methods can be called in any order. This form has two
 * more targets than its sibling screens, for opening the country picker and for picking a country.
 */
package app.identification

import analytics.source.LoggerHolder
import app.analytics.AnalyticsTracker

object BirthInfoScreen {
    /** This object, for callers that ask for the instance. */
    val instance: BirthInfoScreen get() = this

    /**
     * This is resolved on each event rather than once, so the tracker is whatever LoggerHolder
     * holds when the event fires.
     */
    private var screenGetter: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName = ScreenId.IDENTIFICATION_PERSONAL_INFORMATION_BIRTH_INFO.value

    private enum class ScreenId(val value: String) {
        IDENTIFICATION_PERSONAL_INFORMATION_BIRTH_INFO("Screen_identification_personalInformationBirthInfoForm")
    }

    private enum class ElementType(val value: String) {
        BUTTON("button")
    }

    private enum class ClickAction(val value: String) {
        CLICKED("clicked")
    }

    private enum class ButtonTarget(val value: String) {
        CONTINUE("continue"),
        INFO("info"),
        /**
         * Both country targets are sent as button clicks, the same as continue and info.
         */
        OPEN_COUNTRY_PICKER("openCountryPicker"),
        PICKED_COUNTRY("pickedCountry")
    }

    fun show() {
        screenGetter().trackScreen(screenName)
    }

    /**
     * The last two arguments follow the named ones by position, with the action first and then the
     * target.
     */
    fun onContinue() {
        screenGetter().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            ButtonTarget.CONTINUE.value
        )
    }

    fun onInfo() {
        screenGetter().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            ButtonTarget.INFO.value
        )
    }

    fun onOpenCountryPicker() {
        screenGetter().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            ButtonTarget.OPEN_COUNTRY_PICKER.value
        )
    }

    fun onPickedCountry() {
        screenGetter().track(
            screenName = screenName,
            elementType = ElementType.BUTTON.value,
            ClickAction.CLICKED.value,
            ButtonTarget.PICKED_COUNTRY.value
        )
    }
}
