/*
 * Maps a Format to and from a bare string. Decoding looks the string up among the known formats by
 * value and otherwise wraps it as a custom format, while encoding writes only the format's value.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KnownTypeSerializer3 : KSerializer<Format> {

    /**
     * Reuses the string descriptor, so a format appears as a primitive string.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    private val knownTypes by lazy {
        listOf(
            Format.Plain, Format.Styled
        )
    }

    // Values not in the known list are kept as custom formats
    override fun deserialize(decoder: Decoder): Format {
        val value = decoder.decodeSerializableValue(String.serializer())
        // find returns the first match, so Plain is checked before Styled.
        return knownTypes.find{ it.value == value } ?: Format.Custom(value)
    }

    fun encode(encoder: Encoder, value: Format) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
    override fun serialize(encoder: Encoder, value: Format) = encode(encoder, value)

}
