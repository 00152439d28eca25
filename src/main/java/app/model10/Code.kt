package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

// Sealed class that represents a set of known options with custom option support
@Serializable(with = CategorySerializer::class)
sealed class Code(val value: String) {
    // Known options
    object First : Code(StringLookup.get(49458))
    object Second : Code(StringLookup.get(49639))
    object Third : Code(StringLookup.get(49571))
    object Fourth : Code(StringLookup.get(49478))

    // Custom option for any other value
    class Custom(custom: String) : Code(custom)

    /**
     * toString yields the raw value, so known and custom options print the same way.
     */
    override fun toString(): String = value
}
