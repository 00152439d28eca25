/*
 * Names a channel by its string value: two fixed objects read theirs from the string table, others
 * use CustomChannel.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = ChannelSerializer::class)
sealed class Channel(val value: String) {

    object DefaultChannel : Channel(StringLookup.get(17650))

    object LegacyChannel : Channel(StringLookup.get(17649))

    /**
     * Without an equals override, two CustomChannel instances with equal values differ under ==.
     */
    class CustomChannel(value: String) : Channel(value)

    override fun toString(): String {
        return value
    }
}
