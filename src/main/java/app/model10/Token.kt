/*
 * Sealed wrapper over one string: two singleton cases with fixed values and an open TokenValue
 * case, all serialized through StringValueSerializer2.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = StringValueSerializer2::class)
sealed class Token(val value: String) {
    object Placeholder2 : Token(StringLookup.a(7192))
    object Absent : Token(StringLookup.a(7212))
    class TokenValue(value: String) : Token(value)

    override fun toString(): String = value
}
