package app.sdk.faces

/**
 * Kind of liveness task a selfie scan runs.
 */
enum class TaskType {
    NONE,
    HEAD_TURN,
}
