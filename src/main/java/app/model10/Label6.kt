/*
 * Label that is one of four presets with text from StringLookup, or a custom string, serialized by
 * CodeSerializer.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = CodeSerializer::class)
sealed class Label6(val value: String) {
    object FirstPreset : Label6(StringLookup.get(56255))
    object SecondPreset : Label6(StringLookup.get(56414))
    object ThirdPreset : Label6(StringLookup.get(56440))
    object FourthPreset : Label6(StringLookup.get(56362))
    class CustomLabel(value: String) : Label6(value)

    /**
     * Prints the label text.
     */
    override fun toString(): String = value
}
