/*
 * Converts channel types to and from plain strings. The enabled and disabled instances are matched
 * by value, and any other text is wrapped in OtherChannel, which encoding writes back as the same
 * string.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TypeSerializer : KSerializer<ChannelType> {
    /**
     * Reusing the String descriptor makes schemas see this field as a plain string.
     */
    override val descriptor = String.serializer().descriptor
    private val knownValues: List<ChannelType> by lazy {
        listOf(ChannelType.Enabled.instance, ChannelType.Disabled.instance)
    }

    override fun deserialize(decoder: Decoder): ChannelType {
        val value = decoder.decodeSerializableValue(String.serializer())
        return (knownValues.firstOrNull { it.value == value }
            ?: ChannelType.OtherChannel(value))
    }

    fun encodeValue(encoder: Encoder, value: ChannelType) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun serialize(encoder: Encoder, value: ChannelType) = encodeValue(encoder, value)
}
