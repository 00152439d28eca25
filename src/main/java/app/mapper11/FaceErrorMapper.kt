/*
 * Translates SDK face-capture errors into DismissScope values with matching names, one branch per
 * error, so the state layer never sees SDK error types.
 */
package app.mapper11

import app.sdk.faces.FaceError
import app.state5.DismissScope

object FaceErrorMapper {
    /**
     * As a when expression without else, it must cover every FaceError constant; a new constant
     * stops compilation until a DismissScope counterpart is added here.
     */
    fun toFaceError(error: FaceError): DismissScope =
        when (error) {
            FaceError.UNKNOWN -> DismissScope.UNKNOWN
            FaceError.TIMEOUT -> DismissScope.TIMEOUT
            FaceError.FACE_DISAPPEARED -> DismissScope.FACE_DISAPPEARED
            FaceError.CAMERA_PERMISSION_NOT_GRANTED -> DismissScope.CAMERA_PERMISSION_NOT_GRANTED
            FaceError.RECORD_AUDIO_PERMISSION_NOT_GRANTED -> DismissScope.RECORD_AUDIO_PERMISSION_NOT_GRANTED
            FaceError.CAMERA_NOT_AVAILABLE -> DismissScope.CAMERA_NOT_AVAILABLE
            FaceError.MULTIPLE_FACES_DETECTED -> DismissScope.MULTIPLE_FACES_DETECTED
            FaceError.RECORDING_FAILED -> DismissScope.RECORDING_FAILED
            FaceError.SCANNER_INTERRUPTED -> DismissScope.SCANNER_INTERRUPTED
            FaceError.RECOGNITION_MODELS_NOT_DOWNLOADED -> DismissScope.RECOGNITION_MODELS_NOT_DOWNLOADED
            FaceError.GOOGLE_PLAY_SERVICES_NOT_AVAILABLE -> DismissScope.GOOGLE_PLAY_SERVICES_NOT_AVAILABLE
        }
}
