/*
 * A closed set of access states, each backed by a string: two fixed singletons whose text comes
 * from StringLookup, plus a wrapper for any other string, serialized through KnownValueSerializer.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(
    KnownValueSerializer::class
)
public sealed class AccessState(val value: String) {

    override fun toString(): String {
        return value
    }

    object FirstKnownValue : AccessState(
        StringLookup.decode(9414)
    )

    object SecondKnownValue : AccessState(
        StringLookup.decode(9530)
    )

    class CustomKnownValue(value: String) : AccessState(value)
}
