package app.scan2

/** A scanner action that was refused in the scanner's current state. */
enum class ScanFailure {
    TAKE_SNAPSHOT_NOT_ALLOWED,
    RESET_CURRENT_STEP_NOT_ALLOWED,
    MOVE_TO_NEXT_STEP_NOT_ALLOWED,
    INVALID_CONTENT_DETECTION_AREA,
}
