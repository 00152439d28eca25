/*
 * Serializable wrapper around an optional list of funds with shares, null when absent.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class RequestedFunds(
    val requestedFundsWithShares: List<FundWithShares>? = null
)
