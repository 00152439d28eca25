/*
 * A string value that is either one of two fixed objects or any custom string, serialized through
 * ToneSerializer.
 */
package app.model10

import app.strings.bk_2
import kotlinx.serialization.Serializable

@Serializable(with = ToneSerializer::class)
sealed class StringValue3(val value: String) {
    override fun toString(): String = value
    object Empty : StringValue3(bk_2.a(21907))
    class Custom(value: String) : StringValue3(value)
    object Default : StringValue3(bk_2.a(22123))
}
