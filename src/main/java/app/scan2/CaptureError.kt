package app.scan2

/** Why a document capture stopped. */
enum class CaptureError {
    CAMERA_PERMISSION_NOT_GRANTED,
    RECORD_AUDIO_PERMISSION_NOT_GRANTED,
    CAMERA_NOT_AVAILABLE,
    RECORDING_FAILED,
    SCANNER_INTERRUPTED,
    TIMEOUT,
    UNKNOWN,
}
