/*
 * Serializable setting holding an optional per-day Money limit; equality, hashing and the text
 * form depend only on that value.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class PinSigningLimitSetting(
    private val pinSigningLimitPerDay: Money? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PinSigningLimitSetting) return false

        if (pinSigningLimitPerDay != other.pinSigningLimitPerDay) return false

        return true
    }

    override fun hashCode(): Int {
        // An absent limit hashes to 0, which keeps the hash consistent with equals, where two
        // nulls count as equal.
        return pinSigningLimitPerDay?.hashCode() ?: 0
    }

    override fun toString(): String {
        return StringLookup.get(26616) + pinSigningLimitPerDay + StringLookup.get(26617)
    }
}
