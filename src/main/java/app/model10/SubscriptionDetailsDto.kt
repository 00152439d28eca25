package app.model10

import kotlinx.serialization.Serializable

/**
 * The parameters of a subscription action: whether it is active, a failure's title and message,
 * and the account concerned. Every field may be absent.
 */
@Serializable
data class SubscriptionDetailsDto(
    val active: Boolean? = null,
    val title: String? = null,
    val message: String? = null,
    val bankBranchCode: String? = null,
    val accountNumber: String? = null,
    val iban: String? = null,
    val foreignAccountNumber: String? = null,
    val bic: String? = null,
)
