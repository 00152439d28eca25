/*
 * Defines serializable consent categories: three fixed singletons whose values come from
 * StringLookup, plus Custom for any other string, each printing as its value.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = StatusSerializer::class)
sealed class ConsentType(val value: String) {
    object Marketing : ConsentType(StringLookup.lookup(691))
    object Statistics : ConsentType(StringLookup.lookup(638))
    object Preferences : ConsentType(StringLookup.lookup(733))
    class Custom(string: String) : ConsentType(string)

    override fun toString(): String {
        return value
    }
}
