/*
 * Converts scan-layer capture errors one to one into the application's error model, each constant
 * going to the constant of the same name, so the state layer never handles scan error types.
 */
package app.mapper11

import app.scan2.CaptureError
import app.state5.CaptureErrorModel

object CaptureErrorMapper {
    /**
     * The when has no else branch, so a constant added to CaptureError stops compilation until it
     * is mapped here.
     */
    fun toCaptureError(error: CaptureError): CaptureErrorModel =
        when (error) {
            CaptureError.CAMERA_PERMISSION_NOT_GRANTED ->
                CaptureErrorModel.CAMERA_PERMISSION_NOT_GRANTED
            CaptureError.RECORD_AUDIO_PERMISSION_NOT_GRANTED ->
                CaptureErrorModel.RECORD_AUDIO_PERMISSION_NOT_GRANTED
            CaptureError.CAMERA_NOT_AVAILABLE -> CaptureErrorModel.CAMERA_NOT_AVAILABLE
            CaptureError.RECORDING_FAILED -> CaptureErrorModel.RECORDING_FAILED
            CaptureError.SCANNER_INTERRUPTED -> CaptureErrorModel.SCANNER_INTERRUPTED
            CaptureError.UNKNOWN -> CaptureErrorModel.UNKNOWN
            CaptureError.TIMEOUT -> CaptureErrorModel.TIMEOUT
        }
}
