package app.sdk.faces

/**
 * The step the user is asked to perform during a face scan.
 */
enum class Challenge {
    SELFIE,
    TURN_HEAD_LEFT,
    TURN_HEAD_RIGHT,
}
