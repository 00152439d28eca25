/*
 * Defines string-backed protocol values: five named objects whose strings come from StringLookup
 * by numeric key, plus CustomValue wrapping any given string. toString returns the raw value.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = StatusSerializer3::class)
sealed class ProtocolValue(val value: String) {
    override fun toString() = value

    object FirstValue : ProtocolValue(StringLookup.get(31684)); object SecondValue : ProtocolValue(StringLookup.get(31758))
    object ThirdValue : ProtocolValue(StringLookup.get(31786)); object FourthValue : ProtocolValue(StringLookup.get(31811))
    object FifthValue : ProtocolValue(StringLookup.get(31814))
    class CustomValue(value: String) : ProtocolValue(value)
}
