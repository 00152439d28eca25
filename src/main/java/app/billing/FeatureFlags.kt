package app.billing

/**
 * The two feature switches read from boolean resources.
 */
data class FeatureFlags(
    val flagOne: Boolean,
    val flagTwo: Boolean,
)
