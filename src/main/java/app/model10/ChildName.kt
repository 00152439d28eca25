/*
 * Wraps a single child name string as a serializable value object.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ChildName(val childName: String)
