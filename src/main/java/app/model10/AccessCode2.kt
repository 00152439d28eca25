/*
 * Serializable holder for an optional access code string, compared by value so two instances with
 * equal codes, or with both codes null, are equal.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class AccessCode2(
    private val accessCode: String? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccessCode2) return false

        if (accessCode != other.accessCode) return false

        return true
    }

    /**
     * A null code hashes to 0, which matches equals treating two null codes as equal.
     */
    override fun hashCode(): Int {
        val result = accessCode?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        val accessCode = accessCode
        // The code sits between two looked-up text fragments, and a null code appears as the text
        // "null".
        return StringLookup.get(11023) + accessCode + StringLookup.get(11024)
    }
}
