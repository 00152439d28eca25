/*
 * Holds optional account facts (ISA subscription, balances, credit interest, overdraft, withdrawal
 * terms, frequency) as a serializable value. Equality, hash and text form all cover the same seven
 * fields in one order. Every field defaults to null, so a partly filled payload still builds an
 * instance.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class AccountDetails(
    private val isaInformation: FixedRateSubscription? = null,
    private val availableBalance: Money? = null,
    private val accountBalance: Money? = null,
    private val creditInterest: InterestInfo? = null,
    private val overdraft: OverdraftSettings? = null,
    private val withdrawalTerms: WithdrawalPolicy? = null,
    private val frequencyInformation: FrequencyInformation? = null
) {
    /**
     * Compares field by field and returns false at the first mismatch. Two nulls count as equal.
     * The private fields of other are readable here because it is the same class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountDetails) return false

        if (isaInformation != other.isaInformation) return false
        if (availableBalance != other.availableBalance) return false
        if (accountBalance != other.accountBalance) return false
        if (creditInterest != other.creditInterest) return false
        if (overdraft != other.overdraft) return false
        if (withdrawalTerms != other.withdrawalTerms) return false
        if (frequencyInformation != other.frequencyInformation) return false

        return true
    }

    /**
     * Folds each field's hash with multiplier 31 in the same order as equals, so equal objects
     * hash equally, and a null field adds 0. With only availableBalance set, with hash h, the
     * result is h times 31 to the fifth, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = isaInformation?.hashCode() ?: 0
        result = 31 * result + (availableBalance?.hashCode() ?: 0)
        result = 31 * result + (accountBalance?.hashCode() ?: 0)
        result = 31 * result + (creditInterest?.hashCode() ?: 0)
        result = 31 * result + (overdraft?.hashCode() ?: 0)
        result = 31 * result + (withdrawalTerms?.hashCode() ?: 0)
        result = 31 * result + (frequencyInformation?.hashCode() ?: 0)
        return result
    }

    /**
     * Interleaves looked-up text pieces with each field's value. A null field appears as the word
     * null through string concatenation.
     */
    override fun toString(): String {
        return StringLookup.get(12297) + isaInformation +
            StringLookup.get(12298) + availableBalance +
            StringLookup.get(12299) + accountBalance +
            StringLookup.get(12300) + creditInterest +
            StringLookup.get(12301) + overdraft +
            StringLookup.get(12302) + withdrawalTerms +
            StringLookup.get(12303) + frequencyInformation +
            StringLookup.get(12304)
    }
}
