/*
 * Serializable pair of source strings and an optional amount, which defaults to null.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class SourcedAmount(
    val sources: List<String>,
    val amount: String? = null
)
