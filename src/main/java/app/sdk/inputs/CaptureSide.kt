package app.sdk.inputs

/**
 * Side of a document that one capture shows.
 */
enum class CaptureSide {
    FRONT,
    BACK,
    INSIDE_LEFT,
    INSIDE_RIGHT,
}
