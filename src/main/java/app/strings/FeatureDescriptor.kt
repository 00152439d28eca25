/*
 * A sealed base type holding a feature's name and its enabled flag.
 */
package app.strings

sealed class FeatureDescriptor(
    val name: String,
    val isEnabled: Boolean
)
