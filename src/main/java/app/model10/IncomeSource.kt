/*
 * Serializable wrapper holding a single income source as free text.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class IncomeSource(
    val incomeSource: String
)
