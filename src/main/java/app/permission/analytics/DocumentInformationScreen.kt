/*
 * Records analytics events for the identification document information screen: a screen view and
 * clicks on the document number, issue date, expiry date and info controls. Every method fetches
 * the tracker through screenProvider and sends the fixed screen name with element, action and
 * value strings from the private enums, so the events carry exactly those enum strings.
 */
package app.permission.analytics

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

object DocumentInformationScreen {
    /** This object, for callers that ask for the instance. */
    val instance: DocumentInformationScreen get() = this

    /**
     * Holds a reference to the LoggerHolder.logger getter rather than its value, so each event
     * goes to whichever tracker that getter returns when the event is sent.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName: String = ScreenId.IDENTIFICATION_DOCUMENT_INFORMATION.value

    fun trackScreenView() {
        screenProvider().trackScreenView(screenName)
    }

    fun trackDocumentNumberClick() {
        // The document number is reported with element type "textfield", unlike the date and info
        // controls below, which report "button".
        screenProvider().track(
            screenName,
            ElementType.TEXT_FIELD.value,
            ActionType.CLICKED.value,
            value = FieldId.DOCUMENT_NUMBER.value,
        )
    }

    fun trackIssueDateClick() {
        screenProvider().track(
            screenName,
            ElementType.BUTTON.value,
            ActionType.CLICKED.value,
            value = FieldId.ISSUE_DATE.value,
        )
    }

    fun trackExpireDateClick() {
        screenProvider().track(
            screenName,
            ElementType.BUTTON.value,
            ActionType.CLICKED.value,
            value = FieldId.EXPIRE_DATE.value,
        )
    }

    fun trackInfoClick() {
        screenProvider().track(
            screenName,
            ElementType.BUTTON.value,
            ActionType.CLICKED.value,
            value = FieldId.INFO.value,
        )
    }

    private enum class ScreenId(val value: String) {
        IDENTIFICATION_DOCUMENT_INFORMATION("Screen_identification_documentInformation")
    }

    private enum class ElementType(val value: String) {
        BUTTON("button"),
        TEXT_FIELD("textfield")
    }

    private enum class ActionType(val value: String) {
        CLICKED("clicked")
    }

    private enum class FieldId(val value: String) {
        CONTINUE("continue"),
        INFO("info"),
        DOCUMENT_NUMBER("documentNumber"),
        ISSUE_DATE("issueDate"),
        EXPIRE_DATE("expireDate")
    }
}
