/*
 * Wraps a list of strings as one serializable object.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Motivations(val motivations: List<String>)
