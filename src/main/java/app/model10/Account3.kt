package app.model10

import kotlinx.serialization.Serializable

/**
 * A bank account by its codes, number and IBAN. Every field may be absent; the branch code and
 * account number come first, so they can be passed by position.
 */
@Serializable
data class Account3(
    val bankBranchCode: String? = null,
    val accountNumber: String? = null,
    val bankCode: String? = null,
    val branchCode: String? = null,
    val iban: String? = null,
    val currency: String? = null,
    /** The holder's family name, as PartyDetailsMapper reads it for a beneficiary candidate. */
    val familyName: String? = null,
    /** The holder's middle name, if any. */
    val middleName: String? = null,
)
