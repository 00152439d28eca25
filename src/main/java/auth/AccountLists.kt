/*
 * Holds six lists, an "all" and an "only" list for each of personal, junior and business accounts,
 * plus an enabled flag. allFor and onlyFor pick one list by AccountType, and methodsFor and
 * primaryMethodsFor reuse them, casting the result to List<AuthMethod>. equals, hashCode and
 * toString each cover all seven fields, so two instances match only when every list and the flag
 * are equal.
 */
package auth

import app.strings.StringLookup

class AccountLists(
    private val personalAll: List<*>,
    private val businessAll: List<*>,
    private val juniorAll: List<*>,
    private val personalOnly: List<*>,
    private val businessOnly: List<*>,
    private val juniorOnly: List<*>,
    private val enabled: Boolean
) {
    /**
     * Returns the "only" list stored for the type; a null type cannot reach here because the
     * parameter is non-null.
     */
    fun onlyFor(type: AccountType): List<*> {
        // A when expression has to be exhaustive and this one has no else branch, so a new
        // AccountType value will not compile until it gets a branch here and in allFor.
        return when (type) {
            AccountType.PERSONAL_ACCOUNTS_ONLY -> {
                personalOnly
            }
            AccountType.JUNIOR -> {
                juniorOnly
            }
            AccountType.BUSINESS -> {
                businessOnly
            }
        }
    }

    /**
     * Returns the "all" list for the type, the same one methodsFor hands out.
     */
    fun allFor(type: AccountType): List<*> {
        return when (type) {
            AccountType.PERSONAL_ACCOUNTS_ONLY -> {
                personalAll
            }
            AccountType.JUNIOR -> {
                juniorAll
            }
            AccountType.BUSINESS -> {
                businessAll
            }
        }
    }

    /** The registration methods of [type]: its "all" list. */
    @Suppress("UNCHECKED_CAST")
    fun methodsFor(type: AccountType): List<AuthMethod> = allFor(type) as List<AuthMethod>

    /** The primary registration methods of [type]: its "only" list. */
    @Suppress("UNCHECKED_CAST")
    fun primaryMethodsFor(type: AccountType): List<AuthMethod> = onlyFor(type) as List<AuthMethod>

    /**
     * The flag is only stored and returned; nothing else in this class reads it.
     */
    fun isEnabled(): Boolean {
        return enabled
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountLists) return false
        val that = other
        // Lists compare element by element in order, so the same items in another order are
        // unequal.
        if (personalAll != that.personalAll) return false
        if (businessAll != that.businessAll) return false
        if (juniorAll != that.juniorAll) return false
        if (personalOnly != that.personalOnly) return false
        if (businessOnly != that.businessOnly) return false
        if (juniorOnly != that.juniorOnly) return false
        if (enabled != that.enabled) return false
        return true
    }

    /**
     * Folds the field hashes in declaration order with multiplier 31, wrapping on Int overflow;
     * for example, hashes 1 and 2 for the first two lists give 1*31+2 = 33 before the third is
     * added.
     */
    override fun hashCode(): Int {
        var result: Int = personalAll.hashCode()
        result = result * 31 + businessAll.hashCode()
        result = result * 31 + juniorAll.hashCode()
        result = result * 31 + personalOnly.hashCode()
        result = result * 31 + businessOnly.hashCode()
        result = result * 31 + juniorOnly.hashCode()
        result = result * 31 + enabled.hashCode()
        return result
    }

    override fun toString(): String {
        val personalAll = this.personalAll
        val businessAll = this.businessAll
        val juniorAll = this.juniorAll
        val personalOnly = this.personalOnly
        val businessOnly = this.businessOnly
        val juniorOnly = this.juniorOnly
        val enabled = this.enabled
        // Places the seven values between looked-up text pieces, in declaration order.
        return StringLookup.lookup(36243) + personalAll + StringLookup.lookup(36244) + businessAll +
            StringLookup.lookup(36245) + juniorAll + StringLookup.lookup(36246) + personalOnly +
            StringLookup.lookup(36247) + businessOnly +
            StringLookup.lookup(36248) + juniorOnly + StringLookup.lookup(36249) + enabled + StringLookup.lookup(36250)
    }
}
