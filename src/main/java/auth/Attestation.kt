/*
 * Serializable holder of three strings, a serial number, a challenge and a process token.
 * kotlinx.serialization generates its serializer from the constructor properties. Equality and
 * hashing compare all three values.
 */
package auth

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class Attestation(
    val serialNumber: String,
    val challenge: String,
    val processToken: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Attestation) return false
        val that = other
        if (serialNumber != that.serialNumber) return false
        if (challenge != that.challenge) return false
        if (processToken != that.processToken) return false
        return true
    }

    override fun hashCode(): Int {
        var result = serialNumber.hashCode()
        // Changing the field order here changes every hash value, though equality stays the same.
        result = result * 31 + challenge.hashCode()
        result = result * 31 + processToken.hashCode()
        return result
    }

    override fun toString(): String {
        val serialNumber = this.serialNumber
        val challenge = this.challenge
        val processToken = this.processToken
        // The text contains all three values, processToken included.
        return StringLookup.lookup(36291) + serialNumber + StringLookup.lookup(36292) + challenge +
            StringLookup.lookup(36293) + processToken + StringLookup.lookup(36294)
    }
}
