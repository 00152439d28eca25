/*
 * Fixed string-backed options plus CustomOption for any other value, serialized through
 * AssetTypeSerializer; toString returns just the raw value.
 */
package app.model10

import kotlinx.serialization.Serializable
import app.strings.StringLookup

@Serializable(with = AssetTypeSerializer::class)
sealed class Option(
        val value: String,
) {

    object OptionA : Option(StringLookup.get(44512))
    object OptionB : Option(StringLookup.get(44485))
    object OptionD : Option(StringLookup.get(44249))
    object OptionE : Option(StringLookup.get(44228))
    object OptionF : Option(StringLookup.get(44204))
    object OptionG : Option(StringLookup.get(44197))
    /**
     * Without its own equals, two CustomOption instances with the same value compare unequal.
     */
    class CustomOption(value: String) : Option(value)
    object OptionI : Option(StringLookup.get(44329))
    object OptionJ : Option(StringLookup.get(44303))

    override fun toString() = value
}
