/*
 * Variant value is either one of two fixed entries read from StringLookup or a custom string, and
 * is serialized through VariantSerializer.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = VariantSerializer::class)
sealed class Variant(val value: String) {
    /**
     * Each object's string is looked up once, when the object is first initialized.
     */
    object Default : Variant(StringLookup.get(10869))
    object Other : Variant(StringLookup.get(10806))
    class Custom(value: String) : Variant(value)

    /**
     * Returning the bare value lets string templates print a variant directly.
     */
    override fun toString(): String = value
}
