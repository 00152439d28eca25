/*
 * A sealed set of fixed string-backed choices plus CustomChoice for any other value, serialized
 * through TypeKeySerializer2; toString yields the raw value.
 */
package app.model10

import kotlinx.serialization.Serializable
import app.strings.StringLookup

@Serializable(with = TypeKeySerializer2::class)
sealed class Choice3(
        val value: String,
) {

    object ChoiceA : Choice3(StringLookup.get(9640))
    object ChoiceC : Choice3(StringLookup.get(9778))
    object ChoiceD : Choice3(StringLookup.get(9753))
    class CustomChoice(value: String) : Choice3(value)

    override fun toString() = value
}
