/*
 * Names a kind by its string value: five fixed objects, plus Custom holding any other text, with
 * toString returning that value.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = KnownValueSerializer3::class)
sealed class Kind(val value: String) {
    object Dash : Kind(StringLookup.lookup(18322))
    object Blank : Kind(StringLookup.lookup(18332))
    object Empty : Kind(StringLookup.lookup(18311))
    object Number : Kind(StringLookup.lookup(18315))
    object Unknown : Kind(StringLookup.lookup(18301))

    class Custom(text: String) : Kind(text)

    override fun toString() = value
}
