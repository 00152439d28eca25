package app.sdk.inputs

/**
 * Format a captured resource is stored in.
 */
enum class ResourceType {
    DEFAULT,
}
