/*
 * Serializable pairing of a text label with a Percentage value.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class LabeledPercentage(
    val label: String,
    val percentage: Percentage
)
