/*
 * Defines serializable consent values: four fixed singletons whose strings come from StringLookup,
 * plus Custom holding any other string, with toString returning the value.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = ActionTypeSerializer::class)
sealed class ConsentValue(val value: String) {

    object Default : ConsentValue(StringLookup.lookup(33471))
    object Reject : ConsentValue(StringLookup.lookup(33411))
    object Unknown : ConsentValue(StringLookup.lookup(32938))
    class Custom(string: String) : ConsentValue(string)
    object Other : ConsentValue(StringLookup.lookup(32902))

    override fun toString(): String {
        return value
    }
}
