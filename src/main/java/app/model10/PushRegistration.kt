/*
 * Pairs a push registration token with a ccid string. Equality and hashing use both fields, so two
 * instances match only when both strings do.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class PushRegistration(
    val registrationToken: String,
    val ccid: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushRegistration) return false

        if (registrationToken != other.registrationToken) return false
        if (ccid != other.ccid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = registrationToken.hashCode()
        result = 31 * result + ccid.hashCode()
        return result
    }

    /**
     * Interleaves looked-up fragments with both values, so the token appears in the text form.
     */
    override fun toString(): String {
        return "${StringLookup.get(28727)}$registrationToken${StringLookup.get(28728)}$ccid${StringLookup.get(28729)}"
    }
}
