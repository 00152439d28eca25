package app.config3

/** A switchable feature: its preference [key] and the state it has when no rule overrides it. */
interface FeatureFlag {
    val key: String

    /** Whether the feature is on by default. */
    fun isEnabled(): Boolean

    /** The default state of the feature, as the flag stores read it: [isEnabled]. */
    fun defaultValue(): Boolean = isEnabled()
}
