package app.state5

/** The side of a document a captured frame shows. */
enum class CaptureSideModel {
    FRONT,
    BACK,
    INSIDE_LEFT,
    INSIDE_RIGHT
}
