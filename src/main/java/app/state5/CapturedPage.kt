package app.state5

/** A problem the document scanner reports while capturing a page, one value for each scan error. */
enum class CapturedPage {
    DOCUMENT_TOO_DARK,
    DEVICE_NOT_STEADY,
    RECOGNITION_MODELS_NOT_DOWNLOADED,
    GOOGLE_PLAY_SERVICES_NOT_AVAILABLE
}
