package app.model10

import kotlinx.serialization.Serializable

/**
 * A named balance with the transfer it belongs to.
 */
@Serializable
data class BalanceDto(
    val name: String,
    val transfer: Transfer,
)
