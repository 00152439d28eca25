/*
 * Serializable pairing of account entries with per-market totals.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class AccountOverview(
    val accounts: List<PairFieldSpec>,
    val totals: List<MarketAmount>,
)
