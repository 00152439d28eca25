package app.state5

/** What the selfie scan tells the user to fix, one value for each face quality the scanner reports. */
enum class FaceGuidanceState {
    FACE_NOT_DETECTED,
    FACE_NOT_IN_FRAME,
    FACE_TOO_CLOSE,
    FACE_TOO_FAR,
    FACE_YAW_TOO_BIG,
    EYES_CLOSED,
    DEVICE_NOT_STEADY
}
