package app.scan2

/** A warning that the scanner publishes while it looks for the document. */
enum class ScanError {
    DOCUMENT_TOO_DARK,
    DEVICE_NOT_STEADY,
    RECOGNITION_MODELS_NOT_DOWNLOADED,
    GOOGLE_PLAY_SERVICES_NOT_AVAILABLE,
}
