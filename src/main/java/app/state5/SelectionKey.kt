package app.state5

/** A step action the document scanner refused, one value for each scan failure. */
enum class SelectionKey {
    TAKE_SNAPSHOT_NOT_ALLOWED,
    RESET_CURRENT_STEP_NOT_ALLOWED,
    MOVE_TO_NEXT_STEP_NOT_ALLOWED,
    INVALID_CONTENT_DETECTION_AREA
}
