package app.model

/**
 * What a consent request asks of the user.
 */
enum class ConsentKind {
    ASK_FOR_CONSENT,
    INFORM_USER,
    INTRODUCTION
}
