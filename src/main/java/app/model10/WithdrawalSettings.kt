/*
 * Holds serializable withdrawal settings: a required counter account and two optional flags,
 * compared by value. A null flag is a third state in equality, so null and false are not equal.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class WithdrawalSettings(
    val counterAccount: NamedAccount,
    val accountNameConfirmed: Boolean? = null,
    val automaticWithdrawalsAccepted: Boolean? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WithdrawalSettings)
            return false
        if (counterAccount != other.counterAccount)
            return false
        if (accountNameConfirmed != other.accountNameConfirmed)
            return false
        if (automaticWithdrawalsAccepted != other.automaticWithdrawalsAccepted)
            return false
        return true
    }

    override fun hashCode(): Int {
        var result = counterAccount.hashCode()
        // A null flag adds 0, while false adds Boolean's hash of 1237. This keeps the hash
        // consistent with equals, which treats null and false as different.
        result = 31 * result + (accountNameConfirmed?.hashCode() ?: 0)
        result = 31 * result + (automaticWithdrawalsAccepted?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringLookup.get(29603) + counterAccount + StringLookup.get(29604) + accountNameConfirmed +
            StringLookup.get(29605) + automaticWithdrawalsAccepted + StringLookup.get(29606)
    }

}
