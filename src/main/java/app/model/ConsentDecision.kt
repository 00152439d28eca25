package app.model

/**
 * The choice a user made on a consent request.
 */
enum class ConsentDecision {
    Default,
    Legacy,
    Custom
}
