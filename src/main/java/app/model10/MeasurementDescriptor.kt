/*
 * Serializable description of a measurement with an icon, optional equivalence text and an
 * optional metric value. Equality and hashing cover all five fields, so two descriptors match only
 * when every field matches.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class MeasurementDescriptor(
    val measurement: String,
    val description: String,
    val icon: Icon,
    val equivalence: String? = null,
    @Contextual
    val metric: SealedValue? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeasurementDescriptor) return false

        if (measurement != other.measurement) return false
        if (description != other.description) return false
        if (icon != other.icon) return false
        if (equivalence != other.equivalence) return false
        if (metric != other.metric) return false

        return true
    }

    override fun hashCode(): Int {
        var result = measurement.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + icon.hashCode()
        // Null optional fields add 0 to the hash, which agrees with equals, where two nulls count
        // as equal.
        result = 31 * result + (equivalence?.hashCode() ?: 0)
        result = 31 * result + (metric?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Looked-up fragments are placed around each field in declaration order, and null optional
        // fields print as "null".
        return StringLookup.get(30243) + measurement + StringLookup.get(30244) + description +
            StringLookup.get(30245) + icon + StringLookup.get(30246) + equivalence +
            StringLookup.get(30247) + metric + StringLookup.get(30248)
    }
}
