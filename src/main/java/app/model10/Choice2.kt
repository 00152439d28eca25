/*
 * Models a choice as a sealed type whose every option carries a string value; toString returns
 * that value unchanged.
 */
package app.model10

import app.strings.StringLookup.sL
import kotlinx.serialization.Serializable

@Serializable(with = KnownValueSerializer4::class)
sealed class Choice2(val value: String) {
    override fun toString(): String {
        return value
    }

    /**
     * Holds arbitrary caller text, unlike the singleton options below, whose text comes from the
     * lookup.
     */
    class CustomOption(v: String) : Choice2(v)

    object NoneOption : Choice2(sL(25897))

    object OtherOption : Choice2(sL(25902))

    object UnknownOption : Choice2(sL(25946))

}
