/*
 * Models three fixed tokens and a free-form CustomToken, each holding its text in value and
 * encoded through AuthMethodSerializer; toString returns that text unchanged.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with=AuthMethodSerializer::class)
sealed class StringToken2(val value: String) {
    object FirstToken: StringToken2(StringLookup.decode(44364))
    object SecondToken: StringToken2(StringLookup.decode(44534))
    object ThirdToken: StringToken2(StringLookup.decode(44511))
    class CustomToken(value: String): StringToken2(value)

    override fun toString() = value

    companion object
}
