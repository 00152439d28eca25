/*
 * Serializable sweep minimum, maximum and balance amounts, each null when omitted.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class SweepSettings(
    val minSweepAmount: Money? = null,
    val maxSweepAmount: Money? = null,
    val sweepBalance: Money? = null
) {
    companion object
}
