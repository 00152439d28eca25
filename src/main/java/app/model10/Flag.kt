/*
 * Declares a serializable flag model holding one isDefault boolean.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Flag(
    val isDefault: Boolean
)
