/*
 * Bundles the optional authorisation rules into one serializable value, where every field defaults
 * to null so any subset may be absent. Equality and hashing both walk the same five fields in the
 * same order, which keeps them consistent. The text form interleaves lookup strings with the field
 * values.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * Represents the various authorisation rules that are potentially applicable.
 */
@Serializable
class AuthorisationRules(
    val transactionThresholdForAuthorisations: Money? = null,
    val numberRequiredAuthorisations: Int? = null,
    val transactionThresholdForSpecificAuthorisations: Money? = null,
    val namedAuthorisers: List<String>? = null,
    val permissions: List<NamedFlag>? = null
) {
    /**
     * Kotlin's != on nullable fields treats two nulls as equal, and the lists compare element by
     * element under the List contract. Money and NamedFlag rely on their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthorisationRules) return false
        if (transactionThresholdForAuthorisations != other.transactionThresholdForAuthorisations) return false
        if (numberRequiredAuthorisations != other.numberRequiredAuthorisations) return false
        if (transactionThresholdForSpecificAuthorisations != other.transactionThresholdForSpecificAuthorisations) return false
        if (namedAuthorisers != other.namedAuthorisers) return false
        if (permissions != other.permissions) return false
        return true
    }

    /**
     * Each null field contributes 0 before the next multiply by 31, so an instance with every
     * field left null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = transactionThresholdForAuthorisations?.hashCode() ?: 0
        result = 31 * result + (numberRequiredAuthorisations?.hashCode() ?: 0)
        result = 31 * result + (transactionThresholdForSpecificAuthorisations?.hashCode() ?: 0)
        result = 31 * result + (namedAuthorisers?.hashCode() ?: 0)
        result = 31 * result + (permissions?.hashCode() ?: 0)
        return result
    }

    /**
     * Null fields print as the text null rather than being skipped.
     */
    override fun toString(): String =
        StringLookup.lookup(27844) + transactionThresholdForAuthorisations +
            StringLookup.lookup(27845) + numberRequiredAuthorisations +
            StringLookup.lookup(27846) + transactionThresholdForSpecificAuthorisations +
            StringLookup.lookup(27847) + namedAuthorisers +
            StringLookup.lookup(27848) + permissions +
            StringLookup.lookup(27849)
}
