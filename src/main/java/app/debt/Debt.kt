/*
 * Serializable debt record whose reason defaults to null when absent from decoded input.
 */
package app.debt

import kotlinx.serialization.Serializable

@Serializable
data class Debt(
    val id: String,
    val accounts: List<SepaDirectDebitAccount>,
    val creditor: Creditor,
    val purchaseIdentifier: String?,
    val reason: String? = null,
    val debtorName: String
) {
    /**
     * Annotated so that Debt's generated serializer can encode this nested type.
     */
    @Serializable
    data class Creditor(val id: String, val address: List<String>, val country: String)
}
