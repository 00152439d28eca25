/*
 * Holds one recurring schedule as an immutable kotlinx-serializable value in which only the
 * frequency type and the first date are required. The frequency type and the three dates are
 * @Contextual, so their serializers must be registered in the SerializersModule of the format that
 * encodes this class. The hand-written equals, hashCode and toString all cover the same eight
 * properties.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class RecurringSchedule(
    @Contextual
    val frequencyType: FrequencyType,
    @Contextual
    val firstScheduledDate: LocalDate,
    val frequency: String? = null,
    val dayOfMonth: Int? = null,
    @Contextual
    val lastScheduledDate: LocalDate? = null,
    @Contextual
    val nextExecutionDate: LocalDate? = null,
    val totalCount: Int? = null,
    val remainingCount: Int? = null,
) {
    /**
     * Two schedules are equal only when all eight properties match, and two nulls count as a
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecurringSchedule) return false

        if (frequencyType != other.frequencyType) return false
        if (firstScheduledDate != other.firstScheduledDate) return false
        if (frequency != other.frequency) return false
        if (dayOfMonth != other.dayOfMonth) return false
        if (lastScheduledDate != other.lastScheduledDate) return false
        if (nextExecutionDate != other.nextExecutionDate) return false
        if (totalCount != other.totalCount) return false
        if (remainingCount != other.remainingCount) return false

        return true
    }

    /**
     * Folds the properties in the same order as equals, using the factor 31 and 0 for null, and
     * Int overflow wraps. For example, a running result of 2 followed by a field hash of 5 gives
     * 31*2+5 = 67.
     */
    override fun hashCode(): Int {
        var result = frequencyType.hashCode()
        result = 31 * result + firstScheduledDate.hashCode()
        result = 31 * result + (frequency?.hashCode() ?: 0)
        result = 31 * result + (dayOfMonth?.hashCode() ?: 0)
        result = 31 * result + (lastScheduledDate?.hashCode() ?: 0)
        result = 31 * result + (nextExecutionDate?.hashCode() ?: 0)
        result = 31 * result + (totalCount?.hashCode() ?: 0)
        result = 31 * result + (remainingCount?.hashCode() ?: 0)
        return result
    }

    /**
     * Each label comes from StringLookup by id, so changing a label means editing that lookup
     * rather than this class. Null properties print as null.
     */
    override fun toString(): String {
        return StringLookup.get(8686) + "$frequencyType" +
                StringLookup.get(8687) + "$firstScheduledDate" +
                StringLookup.get(8688) + frequency +
                StringLookup.get(8689) + "$dayOfMonth" +
                StringLookup.get(8690) + "$lastScheduledDate" +
                StringLookup.get(8691) + "$nextExecutionDate" +
                StringLookup.get(8692) + "$totalCount" +
                StringLookup.get(8693) + "$remainingCount" +
                StringLookup.get(8694)
    }
}
