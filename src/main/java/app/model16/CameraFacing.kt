package app.model16

/**
 * Side or page of a document that an image shows.
 */
enum class CameraFacing {
    FRONT,
    BACK,
    INSIDE_LEFT,
    INSIDE_RIGHT
}
