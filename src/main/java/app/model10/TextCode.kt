/*
 * Text code type with two fixed objects whose values come from StringLookup and a custom subclass
 * that accepts any string; KnownTypeSerializer2 serializes it.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = KnownTypeSerializer2::class)
sealed class TextCode(val value: String) {
    /**
     * String templates and concatenation therefore yield the raw code value.
     */
    override fun toString(): String = value

    object DefaultTextCode:TextCode(StringLookup.decode(23611))
    object AltTextCode :TextCode(StringLookup.decode(23698))
    class CustomTextCode(value: String) :TextCode(value)
}
