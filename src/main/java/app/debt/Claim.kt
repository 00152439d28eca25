/*
 * Bundles a debt's details with its mandate summary as one serializable record.
 */
package app.debt

import kotlinx.serialization.Serializable

@Serializable
data class Claim(
    val details: Debt,
    val summary: MandateInfo
)
