package app.model10

import kotlinx.serialization.Serializable

/**
 * An account that a consent may debit: the debtor account of a [PaymentInstruction] and the
 * eligible accounts of a [ConsentRequest2] or [PaymentConsentRequest], as
 * mapper7.TransactionMapper.toTransactionEntry reads it. Only label is required; the other fields
 * default to null and may be absent when decoding.
 */
@Serializable
data class DebtorAccount(
    val label: String,
    val bankBranchCode: String? = null,
    val accountNumber: String? = null,
    val bic: String? = null,
    val foreignAccountNumber: String? = null,
    val amount: Money? = null,
)
