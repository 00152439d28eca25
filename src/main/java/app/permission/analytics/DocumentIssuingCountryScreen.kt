/*
 * Records analytics events for the document issuing country screen: its view, and button clicks on
 * info, opening the country picker, a picked country and continue. Each method resolves the
 * tracker through screenProvider when called and passes the constant screen name plus strings from
 * the private enums. All clicks share element "button" and action "clicked" and differ only in
 * value.
 */
package app.permission.analytics

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

object DocumentIssuingCountryScreen {
    /** This object, for callers that ask for the instance. */
    val instance: DocumentIssuingCountryScreen get() = this

    /**
     * Invoked on every tracking call, so events go to whatever tracker LoggerHolder.logger yields
     * at that moment, not to the one present when the object was created.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName: String = ScreenId.DOCUMENT_ISSUING_COUNTRY.value

    fun trackScreenView() {
        screenProvider().trackScreenView(screenName)
    }

    fun trackInfoClick() {
        screenProvider().track(
            screenName,
            ElementType.BUTTON.value,
            ActionType.CLICKED.value,
            value = FieldId.INFO.value,
        )
    }

    fun trackOpenCountryPickerClick() {
        screenProvider().track(
            screenName,
            ElementType.BUTTON.value,
            ActionType.CLICKED.value,
            value = FieldId.OPEN_COUNTRY_PICKER.value,
        )
    }

    /**
     * Reports only that a country was picked: the value is the constant "pickedCountry", not the
     * chosen country.
     */
    fun trackPickedCountryClick() {
        screenProvider().track(
            screenName,
            ElementType.BUTTON.value,
            ActionType.CLICKED.value,
            value = FieldId.PICKED_COUNTRY.value,
        )
    }

    fun trackContinueClick() {
        screenProvider().track(
            screenName,
            ElementType.BUTTON.value,
            ActionType.CLICKED.value,
            value = FieldId.CONTINUE.value,
        )
    }

    private enum class ScreenId(val value: String) {
        DOCUMENT_ISSUING_COUNTRY("Screen_identification_documentIssuingCountry")
    }

    private enum class ElementType(val value: String) {
        BUTTON("button")
    }

    private enum class ActionType(val value: String) {
        CLICKED("clicked")
    }

    private enum class FieldId(val value: String) {
        INFO("info"),
        CONTINUE("continue"),
        OPEN_COUNTRY_PICKER("openCountryPicker"),
        PICKED_COUNTRY("pickedCountry")
    }
}
