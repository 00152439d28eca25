/*
 * Maps TextValue3 to and from a bare string. serialize writes the value's string, and deserialize
 * checks the string against the two fixed values, wrapping anything else in a CustomValue.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [TextValue3] that encodes/decodes schemes as strings.
 * Values not matching a known scheme decode to [TextValue3.CustomValue].
 */
internal object SchemeSerializer : KSerializer<TextValue3> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * find returns the first match, so this order decides the result if both fixed values share a
     * string.
     */
    private val values by lazy { listOf(TextValue3.FixedSecond, TextValue3.FixedFirst) }

    override fun deserialize(decoder: Decoder): TextValue3 {
        val value = decoder.decodeSerializableValue(String.serializer())
        return values.find { it.value == value } ?: TextValue3.CustomValue(value)
    }

    override fun serialize(encoder: Encoder, value: TextValue3) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
