/*
 * Models a string-valued choice with two fixed objects whose text comes from StringLookup, plus
 * ChoiceCustom for any other string; toString returns the raw value.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = OptionSerializer::class)
sealed class Choice4(val value: String) {
    object ChoiceUnspecified : Choice4(StringLookup.lookup(5080))
    object ChoiceOther : Choice4(StringLookup.lookup(5024))
    class ChoiceCustom(value: String) : Choice4(value)

    override fun toString(): String {
        return value
    }

    companion object
}
