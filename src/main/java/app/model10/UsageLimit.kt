/*
 * Serializable value describing a limit for a use case and type, with a required minimum and
 * maximum amount and an optional start-date window and maximum duration. Code, TextValue3 and the
 * dates are marked contextual, so whatever serializes this class must supply serializers for them
 * at runtime. Equality, hashing and text output each cover all seven fields.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class UsageLimit(
    val useCase: @Contextual Code,
    val type: @Contextual TextValue3,
    val minLimit: Money,
    val maxLimit: Money,
    val minStartDate: @Contextual LocalDate? = null,
    val maxStartDate: @Contextual LocalDate? = null,
    val maxDuration: TypeCount? = null
) {

    /**
     * Fields are compared in declaration order, and nulls match only nulls, so a limit with no
     * maxDuration never equals one that has a maxDuration.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UsageLimit) return false

        if (useCase != other.useCase) return false

        if (type != other.type) return false

        if (minLimit != other.minLimit) return false

        if (maxLimit != other.maxLimit) return false

        if (minStartDate != other.minStartDate) return false

        if (maxStartDate != other.maxStartDate) return false

        if (maxDuration != other.maxDuration) return false

        return true
    }

    /**
     * Hashing uses the usual 31-multiplier chain over the same fields as equals, so equal limits
     * hash alike. Each null optional field adds 0; with all three null, the result is the required
     * fields' chain multiplied by 31 three more times.
     */
    override fun hashCode(): Int {
        var result = useCase.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + minLimit.hashCode()
        result = 31 * result + maxLimit.hashCode()
        val minStartDate = minStartDate
        result = 31 * result + (minStartDate?.hashCode() ?: 0)
        val maxStartDate = maxStartDate
        result = 31 * result + (maxStartDate?.hashCode() ?: 0)
        val maxDuration = maxDuration
        result = 31 * result + (maxDuration?.hashCode() ?: 0)
        return result
    }

    /**
     * Fields are joined in declaration order, with looked-up fragments between them. Null optional
     * fields print as "null".
     */
    override fun toString(): String {
        val useCase = useCase
        val type = type
        val minLimit = minLimit
        val maxLimit = maxLimit
        val minStartDate = minStartDate
        val maxStartDate = maxStartDate
        val maxDuration = maxDuration
        return StringLookup.get(28833) + useCase + StringLookup.get(28834) + type + StringLookup.get(28835) +
            minLimit + StringLookup.get(28836) + maxLimit + StringLookup.get(28837) + minStartDate +
            StringLookup.get(28838) + maxStartDate + StringLookup.get(28839) + maxDuration + StringLookup.get(28840)
    }
}
