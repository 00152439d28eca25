/*
 * Pairs a year, kept as text, with its label.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class YearLabel(
    val year: String,
    val label: String,
)
