package app.account3

/**
 * The checks the bank ran on a payment before it is authorised: the IBAN to use for a new
 * beneficiary, the name check of the beneficiary account, and whether the payment may go instant,
 * looks like a duplicate or goes to a counter account used before.
 */
data class BookingSettings(
    val galdeTorNewBeneficiaryIban: String? = null,
    val beneficiaryAccount: NameCheckResult? = null,
    val eligibleForInstantPayment: Boolean = false,
    val isDuplicatePayment: Boolean = false,
    val isUsedCounterAccount: Boolean = false,
) {
    /** The name check result, the same as [beneficiaryAccount]. */
    val checkResult: NameCheckResult? get() = beneficiaryAccount
}
