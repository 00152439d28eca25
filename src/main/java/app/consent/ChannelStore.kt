package app.consent

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * Every subtype is declared here, so a when over a ChannelStore can be exhaustive without an else
 * branch.
 */
sealed class ChannelStore {
    /**
     * A single object, so identity equality suffices without overrides.
     */
    @Serializable
    object Accepted : ChannelStore()

    @Serializable
    class BirthDateCheck(
        val latestDateOfBirth: Long,
        val allowEmptyRegistrationNumber: Boolean
    ) : ChannelStore() {
        /**
         * Both fields are compared by value, so separately built checks with equal fields are
         * equal; hashCode below uses the same fields and must change with this.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BirthDateCheck) return false

            if (latestDateOfBirth != other.latestDateOfBirth) return false
            if (allowEmptyRegistrationNumber != other.allowEmptyRegistrationNumber) return false

            return true
        }

        override fun hashCode(): Int {
            var result = latestDateOfBirth.hashCode()
            // Multiplying by 31 before adding keeps the two field hashes from simply cancelling or
            // commuting.
            result = 31 * result + allowEmptyRegistrationNumber.hashCode()
            return result
        }

        // The literal parts of the text come from the string table.
        override fun toString(): String {
            return StringLookup.get(34351) + latestDateOfBirth + StringLookup.get(34352) +
                allowEmptyRegistrationNumber + StringLookup.get(34353)
        }
    }

    @Serializable
    class Rejection(val explanation: String, val summary: String) : ChannelStore() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Rejection) return false

            if (explanation != other.explanation) return false
            if (summary != other.summary) return false

            return true
        }

        override fun hashCode(): Int {
            var result = explanation.hashCode()
            result = 31 * result + summary.hashCode()
            return result
        }

        // The literal parts of the text come from the string table.
        override fun toString(): String {
            return StringLookup.get(34493) + explanation + StringLookup.get(34494) +
                summary + StringLookup.get(34495)
        }
    }
}
