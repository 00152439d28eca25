/*
 * Logs analytics for the selfie result screen under the fixed name Screen_selfieScan_result, so
 * the methods can be called in any order. The three button methods log clicks, and retry logs a
 * fresh screen view.
 */
package app.scan.screen

import analytics.source.LoggerHolder

object SelfieResultScreen {
    /** This object, for callers that ask for the instance. */
    val instance: SelfieResultScreen get() = this


    private var screenProvider = LoggerHolder::getLogger
    private val screenName = ScreenName.SELFIE_SCAN_RESULT.value

    fun confirmScan() {
        // Arguments go in as screen, button, clicked and then the action value, which is the only
        // part that differs between the three click methods.
        screenProvider().logClickEvent(screenName, ScanElement.BUTTON.value, ScanEvent.CLICKED.value, ScanAction.CONFIRM_SCAN.value)
    }

    fun showInfo() {
        screenProvider().logClickEvent(screenName, ScanElement.BUTTON.value, ScanEvent.CLICKED.value, ScanAction.INFO.value)
    }

    fun redoScan() {
        screenProvider().logClickEvent(screenName, ScanElement.BUTTON.value, ScanEvent.CLICKED.value, ScanAction.REDO_SCAN.value)
    }

    fun retry() {
        screenProvider().logScreenView(screenName)
    }

    private enum class ScanEvent(val value: String) {CLICKED("clicked")}

    private enum class ScanElement(val value: String) {BUTTON("button")}

    private enum class ScanAction(val value: String) {INFO("info"), CONFIRM_SCAN("confirm_scan"), REDO_SCAN("redo_scan")}

    private enum class ScreenName(val value: String) {SELFIE_SCAN_RESULT("Screen_selfieScan_result")}
}
