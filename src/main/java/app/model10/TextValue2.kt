/*
 * Closed set of text values: three fixed singletons whose text comes from StringLookup, plus
 * CustomValue for any other string, all serialized through ReferenceTypeSerializer.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = ReferenceTypeSerializer::class)
sealed class TextValue2(val value: String) {
    /**
     * Returns the raw text, so string templates print the value itself.
     */
    override fun toString(): String = value

    /**
     * Each object's text is fetched once, when that object is first initialized.
     */
    object FirstValue : TextValue2(StringLookup.get(14836))
    object SecondValue : TextValue2(StringLookup.get(14890))
    object ThirdValue : TextValue2(StringLookup.get(15024))
    class CustomValue(value: String) : TextValue2(value)
}
