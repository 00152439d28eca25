package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [SchemeObject] that encodes/decodes schemes as strings.
 * Values not matching a known scheme decode to [SchemeObject.CustomValue].
 */
internal object SchemeSerializer : KSerializer<SchemeObject> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * Searched in this order, and the first entry with a matching value wins.
     */
    private val values by lazy { listOf(SchemeObject.FixedSecond, SchemeObject.FixedFirst) }

    override fun deserialize(decoder: Decoder): SchemeObject {
        val value = decoder.decodeSerializableValue(String.serializer())
        // Unknown strings are kept as CustomValue rather than rejected, so a round trip writes
        // them back unchanged.
        return values.find { it.value == value } ?: SchemeObject.CustomValue(value)
    }

    override fun serialize(encoder: Encoder, value: SchemeObject) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
