package app.state5

/** The liveness step the face scan asks the user to perform. */
enum class ChallengeModel {
    SELFIE,
    TURN_HEAD_LEFT,
    TURN_HEAD_RIGHT
}
