/*
 * Names a text format by its string value: two fixed objects, plus Custom for any other text.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = KnownTypeSerializer3::class)
sealed class Format(val value: String) {
    object Styled : Format(StringLookup.lookup(41355))
    object Plain : Format(StringLookup.lookup(41276))
    class Custom(text: String) : Format(text)

    override fun toString() = value
}
