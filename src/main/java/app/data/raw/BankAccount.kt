package app.data.raw

import kotlinx.serialization.Serializable

/**
 * Only accountName is non-nullable; every other field may be null.
 */
@Serializable
data class BankAccount(
    val displayName: String?,
    val accountName: String,
    val iban: String?,
    val accountNumber: String?,
    val bankBranchCode: String?
) {
    /** The name the user gave the account ([displayName]); null when none was given. */
    val alias: String? get() = displayName

    /** The account's own name ([accountName]). */
    val name: String get() = accountName
}
