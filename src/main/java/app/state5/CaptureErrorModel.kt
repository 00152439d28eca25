package app.state5

/** Why the document capture stopped, one value for each capture error. */
enum class CaptureErrorModel {
    CAMERA_PERMISSION_NOT_GRANTED,
    RECORD_AUDIO_PERMISSION_NOT_GRANTED,
    CAMERA_NOT_AVAILABLE,
    RECORDING_FAILED,
    SCANNER_INTERRUPTED,
    UNKNOWN,
    TIMEOUT
}
