/*
 * Holds one account's number, two access flags and an optional name, and is serializable with
 * kotlinx.serialization. Equality and hashing cover all four fields in the same order, so equal
 * objects always hash equal. The text form joins each field between text pieces that StringLookup
 * returns for fixed keys.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class AccountAccess(
    val accountNumber: String,
    val withBalanceAccess: Boolean,
    val withTransactionAccess: Boolean,
    val accountName: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountAccess) return false

        if (accountNumber != other.accountNumber) return false
        if (withBalanceAccess != other.withBalanceAccess) return false
        if (withTransactionAccess != other.withTransactionAccess) return false
        // Two null names count as equal, while a null name never equals a non-null one.
        if (accountName != other.accountName) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, with both flags true and a null name, the result is 31*(31*(31*h+1)+1)+0,
        // where h is the number's hash.
        var result = accountNumber.hashCode()
        // Booleans contribute 1 or 0
        result = 31 * result + (if (withBalanceAccess) 1 else 0)
        result = 31 * result + (if (withTransactionAccess) 1 else 0)
        result = 31 * result + (accountName?.hashCode() ?: 0)
        return result
    }

    /**
     * A null name shows up as the text "null".
     */
    override fun toString(): String {
        return StringLookup.lookup(25716) + accountNumber + StringLookup.lookup(25717) + withBalanceAccess + StringLookup.lookup(25718) + withTransactionAccess + StringLookup.lookup(25719) + accountName + StringLookup.lookup(25720)
    }
}
