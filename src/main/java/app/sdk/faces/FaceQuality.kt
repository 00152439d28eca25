package app.sdk.faces

/**
 * What keeps the current frame from being a good capture of the face.
 */
enum class FaceQuality {
    FACE_NOT_DETECTED,
    FACE_NOT_IN_FRAME,
    FACE_TOO_CLOSE,
    FACE_TOO_FAR,
    FACE_YAW_TOO_BIG,
    EYES_CLOSED,
    DEVICE_NOT_STEADY,
}
