/*
 * String-backed task type serialized by KindSerializer5: two fixed objects take their value from
 * StringLookup, Custom wraps any string.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = KindSerializer5::class)
sealed class TaskType(val value: String) {
    override fun toString(): String {
        return value
    }

    object Standard : TaskType(StringLookup.lookup(21219))

    class Custom(value: String) : TaskType(value)

    object Empty : TaskType(StringLookup.lookup(19612))
}
