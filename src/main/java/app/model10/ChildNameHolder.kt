/*
 * Serializable wrapper for an optional child name, null when absent.
 */
package app.model10

import kotlinx.serialization.Serializable

@Suppress("PropertyName")
@Serializable
data class ChildNameHolder(val childName: String? = null)
