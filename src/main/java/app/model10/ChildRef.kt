/*
 * Serializable value holding one child name, encoded as a single string field.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ChildRef(val childName: String)
