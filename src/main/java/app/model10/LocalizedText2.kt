/*
 * Serializable text pair. nlNL and enGB both default to null when absent.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable data class LocalizedText2(
    val nlNL: String? = null,
    val enGB: String? = null
)
