/*
 * Holds one step: optional name, label, explanation and info items, each defaulting to null.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Step(
    val name: String? = null,
    val label: String? = null,
    val explanation: Explanation? = null,
    val items: List<InfoItem>? = null
)
