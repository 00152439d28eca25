/*
 * Records analytics events for the identification upload screen: its view and button clicks on
 * info, abort, restart and retry. The methods are expression-bodied, so each returns whatever the
 * tracker's call returns. Each resolves the tracker through screenProvider when invoked.
 */
package app.permission.analytics

import analytics.source.LoggerHolder
import tracking.AnalyticsTracker

object UploadScreen {
    /** This object, for callers that ask for the instance. */
    val instance: UploadScreen get() = this

    /**
     * Because this getter is read on every call, each event goes to the tracker that
     * LoggerHolder.logger yields at that moment.
     */
    private var screenProvider: () -> AnalyticsTracker = LoggerHolder::logger
    private val screenName = ScreenId.IDENTIFICATION_UPLOAD.value

    fun trackScreenView() = screenProvider().trackScreenView(screenName)

    fun trackInfoClick() = screenProvider().track(
        screenName,
        ElementType.BUTTON.value,
        ActionType.CLICKED.value,
        value = FieldId.INFO.value,
    )

    /**
     * Abort, restart and retry differ only in the value string; element and action stay "button"
     * and "clicked".
     */
    fun trackAbortClick() = screenProvider().track(
        screenName,
        ElementType.BUTTON.value,
        ActionType.CLICKED.value,
        value = FieldId.ABORT.value,
    )

    fun trackRestartClick() = screenProvider().track(
        screenName,
        ElementType.BUTTON.value,
        ActionType.CLICKED.value,
        value = FieldId.RESTART.value,
    )

    fun trackRetryClick() = screenProvider().track(
        screenName,
        ElementType.BUTTON.value,
        ActionType.CLICKED.value,
        value = FieldId.RETRY.value,
    )

    private enum class ScreenId(val value: String) {
        IDENTIFICATION_UPLOAD("Screen_identification_upload")
    }

    private enum class ElementType(val value: String) {
        BUTTON("button")
    }

    private enum class ActionType(val value: String) {
        CLICKED("clicked")
    }

    private enum class FieldId(val value: String) {
        RETRY("retry"),
        RESTART("restart"),
        ABORT("abort"),
        INFO("info")
    }
}
