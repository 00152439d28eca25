/*
 * Holds either one of two fixed looked-up strings or custom text, serialized by
 * StringValue5Serializer.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = StringValue5Serializer::class)
sealed class StringValue5(val value: String) {
    object DefaultValue : StringValue5(StringLookup.get(24320))
    object NoneValue : StringValue5(StringLookup.get(24147))
    class CustomValue(value: String) : StringValue5(value)

    /**
     * Prints the raw text alone, so custom text equal to a fixed value looks the same.
     */
    override fun toString() = value
}
