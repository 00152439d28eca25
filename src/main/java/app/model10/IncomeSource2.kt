/*
 * Serializable income source record; the description defaults to null, so decoding accepts input
 * that omits it.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class IncomeSource2(
    val sourceOfIncomeID: String,
    val sourceOfIncome: String? = null
)
