/*
 * String-backed sealed type serialized via ModeSerializer: two fixed objects whose text comes from
 * StringLookup, plus free-form CustomValue.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = ModeSerializer::class)
sealed class ValueWrapper(val value: String) {
    override fun toString(): String {
        return value
    }

    object FixedValueB : ValueWrapper(StringLookup.get(32970))
    object FixedValueC : ValueWrapper(StringLookup.get(33001))
    class CustomValue(value: String) : ValueWrapper(value)
}
