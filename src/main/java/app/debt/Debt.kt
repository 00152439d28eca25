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

    /** The purchase's reference; the same as [purchaseIdentifier]. */
    val reference: String? get() = purchaseIdentifier

    /** The reason given for the debit; the same as [reason]. */
    val info: String? get() = reason

    /** The debtor's name; the same as [debtorName]. */
    val debtor: String get() = debtorName

    @Serializable
    data class Creditor(val id: String, val address: List<String>, val country: String) {
        /** The creditor's identifier; the same as [id]. */
        val creditorId: String get() = id

        /** The address lines; the same as [address]. */
        val accounts: List<String> get() = address

        /** The country that closes the address; the same as [country]. */
        val creditor: String get() = country
    }
}
