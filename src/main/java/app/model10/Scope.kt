/*
 * Names a scope by a string value and is serialized through ItemSerializer. Six fixed objects take
 * their values from StringLookup keys, and Custom carries any caller-given string.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = ItemSerializer::class)
sealed class Scope(val value: String) {
    object Primary : Scope(StringLookup.lookup(17314))
    object Secondary : Scope(StringLookup.lookup(17353))
    object Tertiary : Scope(StringLookup.lookup(17322))
    object Quaternary : Scope(StringLookup.lookup(17385))
    object Quinary : Scope(StringLookup.lookup(17369))
    object Senary : Scope(StringLookup.lookup(15759))
    /**
     * Custom does not override equals, so two Custom instances with the same value are unequal.
     */
    class Custom(value: String) : Scope(value)

    override fun toString(): String {
        return value
    }
}
