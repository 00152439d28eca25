package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = ValueTypeSerializer::class)
sealed class Kind(val value: String) {
    override fun toString(): String {
        return value
    }

    /**
     * The value is looked up once, when this object is first initialised.
     */
    object Standard : Kind(StringLookup.lookup(21219))

    class Custom(value: String) : Kind(value)

    object Empty : Kind(StringLookup.lookup(19612))
}
