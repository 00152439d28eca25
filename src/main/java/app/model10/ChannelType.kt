package app.model10

import kotlinx.serialization.Serializable

/**
 * Whether a channel is on. Carried as its bare string value by [TypeSerializer]; each named case
 * has its own name as its value, and any other string is kept in [OtherChannel].
 */
@Serializable(with = TypeSerializer::class)
sealed class ChannelType(val value: String) {
    object Enabled : ChannelType("Enabled")
    object Disabled : ChannelType("Disabled")

    class OtherChannel(value: String) : ChannelType(value)

    override fun toString(): String = value
}
