package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * This class defines the serializer/deserializer for the `Channel` class.
 * It maps a string value to a known channel or returns a `CustomChannel`
 * for unrecognized channels.
 */
object ChannelSerializer : KSerializer<Channel> {
    private val knownValues by lazy {
        listOf(Channel.DefaultChannel, Channel.LegacyChannel)
    }

    /**
     * Reusing the String descriptor makes every channel encode as a bare string.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    override fun deserialize(decoder: Decoder): Channel {
        val value = decoder.decodeSerializableValue(String.serializer())
        // Matching is exact and case-sensitive. Any other string becomes a CustomChannel holding
        // it, so unknown channels survive a round trip.
        return knownValues.firstOrNull { it.value == value } ?: Channel.CustomChannel(value)
    }

    override fun serialize(encoder: Encoder, value: Channel) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
