/*
 * Models a product type as one of two fixed values or a custom value, encoded through
 * ProductTypeSerializer, and toString returns the raw value.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = ProductTypeSerializer::class)
sealed class Option3(val value: String) {

    object FixedOptionOne : Option3(value = StringLookup.lookup(id = StringId.string_5004))
    object FixedOptionTwo : Option3(value = StringLookup.lookup(id = StringId.string_4999))
    class CustomOption(value: String) : Option3(value)

    override fun toString(): String = value
}
