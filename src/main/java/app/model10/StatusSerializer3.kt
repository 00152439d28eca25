/*
 * Converts ProtocolValue to and from a plain string. Decoding matches the text against a fixed
 * list of known values, and encoding writes back only the value text.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StatusSerializer3 : KSerializer<ProtocolValue> {
    /**
     * Reusing the String descriptor makes formats treat this value as a primitive string.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor
    override fun deserialize(decoder: Decoder): ProtocolValue {
        val str = decoder.decodeSerializableValue(String.serializer())

        // Unknown strings are kept as a custom value instead of failing
        return knownStatuses.find { it.value == str } ?: ProtocolValue.CustomValue(str)
    }

    /**
     * Known and custom values encode the same way, so a decoded unknown string round-trips
     * unchanged.
     */
    override fun serialize(encoder: Encoder, value: ProtocolValue) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    /**
     * Built on first use. find returns the first entry whose value matches, so list order decides
     * between duplicates.
     */
    private val knownStatuses: List<ProtocolValue> by lazy {
        listOf(
            ProtocolValue.SecondValue,
            ProtocolValue.FourthValue,
            ProtocolValue.FirstValue,
            ProtocolValue.FifthValue,
            ProtocolValue.ThirdValue
        )
    }
}
