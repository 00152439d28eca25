/*
 * Holds a single confirmation timestamp as a serializable value, with equality, hashing and text
 * form all taken from that timestamp.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Represents a confirmation record.
 */

@Serializable
class ConfirmationRecord(
    @Contextual
    val confirmationTimestamp: LocalDateTime
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmationRecord) return false
        if (confirmationTimestamp != other.confirmationTimestamp) return false
        return true
    }

    override fun hashCode(): Int =
        confirmationTimestamp.hashCode()

    override fun toString(): String =
        StringLookup.lookup(28161) + confirmationTimestamp + StringLookup.lookup(28162)
}
