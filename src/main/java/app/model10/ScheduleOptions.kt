/*
 * Carries schedule options as an immutable serializable value: a frequency string, two nullable
 * flags and a list of Frequency values. The element serializer for that list comes from the
 * SerializersModule, and every property defaults to null. The hand-written equals, hashCode and
 * toString cover all four properties.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class ScheduleOptions(
    val frequency: String? = null,
    val canCreateIfNoTransactions: Boolean? = null,
    val createIfNoTransactions: Boolean? = null,
    val frequencyOptions: List<@Contextual Frequency>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScheduleOptions) return false

        if (frequency != other.frequency) return false
        if (canCreateIfNoTransactions != other.canCreateIfNoTransactions) return false
        if (createIfNoTransactions != other.createIfNoTransactions) return false
        if (frequencyOptions != other.frequencyOptions) return false

        return true
    }

    /**
     * Combines the four properties in the same order as equals, using the factor 31 and 0 for
     * null. A list compares and hashes by its elements, so two separate lists with equal contents
     * give equal options.
     */
    override fun hashCode(): Int {
        var result = frequency?.hashCode() ?: 0
        result = 31 * result + (canCreateIfNoTransactions?.hashCode() ?: 0)
        result = 31 * result + (createIfNoTransactions?.hashCode() ?: 0)
        result = 31 * result + (frequencyOptions?.hashCode() ?: 0)
        return result
    }

    /**
     * Null properties, including a null list, print as null between the StringLookup labels.
     */
    override fun toString(): String {
        return StringLookup.get(7733) + frequency +
                StringLookup.get(7734) + "$canCreateIfNoTransactions" +
                StringLookup.get(7735) + "$createIfNoTransactions" +
                StringLookup.get(7736) + frequencyOptions +
                StringLookup.get(7737)
    }
}
