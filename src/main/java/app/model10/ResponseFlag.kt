/*
 * Serializable object that carries a single boolean under the field name response.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class ResponseFlag(
    val response: Boolean
)
