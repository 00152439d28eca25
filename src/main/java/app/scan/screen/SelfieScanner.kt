/*
 * Logs analytics for the selfie scanner screen under one fixed screen name, using the logger from
 * LoggerHolder. All detection warnings go through one private helper, which logs them as click
 * events with the warning element and the detection event. Cancel and finish calls are told apart
 * by element and event: a user cancel uses button and clicked, while an automatic cancel or finish
 * uses automatic and detection. onRestart logs a new screen view instead of a click.
 */
package app.scan.screen

import analytics.source.LoggerHolder

object SelfieScanner {
    /** This object, for callers that ask for the instance. */
    val instance: SelfieScanner get() = this


    private var screenProvider = LoggerHolder::getLogger
    private val screenName = ScreenName.SELFIE_SCANNER.value

    private fun showWarning(warning: FaceWarning) {
        // For example, showFaceTooFar logs Screen_selfieScanner, the warning element value,
        // detection and faceTooFar.
        screenProvider().logClickEvent(screenName, ScanElement.WARNING.value, ScanEvent.DETECTION.value, warning.value)
    }

    fun showDeviceNotSteady() = showWarning(FaceWarning.DEVICE_NOT_STEADY)

    fun showEyesClosed() = showWarning(FaceWarning.EYES_CLOSED)

    fun showFaceJawTooBig() = showWarning(FaceWarning.FACE_JAW_TOO_BIG)

    fun showFaceNotDetected() = showWarning(FaceWarning.FACE_NOT_DETECTED)

    fun showFaceNotInFrame() = showWarning(FaceWarning.FACE_NOT_IN_FRAME)

    fun showFaceTooClose() = showWarning(FaceWarning.FACE_TOO_CLOSE)

    fun showFaceTooFar() = showWarning(FaceWarning.FACE_TOO_FAR)

    fun onCancelClicked() {
        screenProvider().logClickEvent(screenName, ScanElement.BUTTON.value, ScanEvent.CLICKED.value, FaceWarning.CANCEL.value)
    }

    fun onCancelAutomatic() {
        screenProvider().logClickEvent(screenName, ScanElement.AUTOMATIC.value, ScanEvent.DETECTION.value, FaceWarning.CANCEL.value)
    }

    fun onFinished() {
        screenProvider().logClickEvent(screenName, ScanElement.AUTOMATIC.value, ScanEvent.DETECTION.value, FaceWarning.FINISHED.value)
    }

    fun onRestart() {
        screenProvider().logScreenView(screenName)
    }

    /**
     * The fourth argument of every click logged here comes from this enum, so cancel and finished
     * share it with the face warnings.
     */
    private enum class FaceWarning(val value: String) {
        CANCEL("cancel"),
        SNAPSHOT("snapshot"),
        FINISHED("finished"),
        FACE_NOT_DETECTED("faceNotDetected"),
        FACE_NOT_IN_FRAME("faceNotInFrame"),
        FACE_TOO_CLOSE("faceTooClose"),
        FACE_TOO_FAR("faceTooFar"),
        FACE_JAW_TOO_BIG("faceJawTooBig"),
        EYES_CLOSED("eyesClosed"),
        DEVICE_NOT_STEADY("deviceNotSteady")
    }

    private enum class ScanEvent(val value: String) {CLICKED("clicked"), DETECTION("detection")}

    private enum class ScanElement(val value: String) {BUTTON("button"), AUTOMATIC("automatic"), WARNING("warning-Fourthline")}

    private enum class ScreenName(val value: String) {SELFIE_SCANNER("Screen_selfieScanner")}
}
