package app.debt

import kotlinx.serialization.Serializable

/**
 * Decoding may omit reason, which defaults to null; purchaseIdentifier must still appear.
 */
@Serializable
data class Debt(
    val id: String,
    val accounts: List<SepaDirectDebitAccount>,
    val creditor: Creditor,
    val purchaseIdentifier: String?,
    val reason: String? = null,
    val debtorName: String
) {
    /** The creditor; the same as [creditor]. */
    val creditorInfo: Creditor get() = creditor

    @Serializable
    data class Creditor(val id: String, val address: List<String>, val country: String) {
        /** The address lines; the same as [address]. */
        val accounts: List<String> get() = address

        /** The country that closes the address; the same as [country]. */
        val creditor: String get() = country
    }
}
