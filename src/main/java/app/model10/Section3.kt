/*
 * Serializable section with required items; label and explanation fall back to null when absent.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Section3 (
    val items: List<Entry>,
    val label: String?     = null,
    val explanation: Explanation? = null
)
