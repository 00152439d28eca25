/*
 * Sealed string-backed token whose toString returns the wrapped value; Custom holds any text, the
 * singletons use looked-up strings.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = TokenSerializer::class)
sealed class StringValue(val value: String) {
    override fun toString() = value
    class Custom(value: String) : StringValue(value)
    object Fallback : StringValue(StringLookup.decode(462))
    object Alternate : StringValue(StringLookup.decode(468))
}
