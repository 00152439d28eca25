/*
 * Reads and writes TextValue2 as a bare string, matching input against a fixed list of known
 * values. Serialization writes only the value text, so a CustomValue whose text equals a known
 * value's text comes back as that known value.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ReferenceTypeSerializer : KSerializer<TextValue2> {

    override fun deserialize(decoder: Decoder): TextValue2 {
        val value = decoder.decodeSerializableValue(String.serializer())
        // Unknown values are kept as a custom value instead of failing
        return knownTypes.find { it.value == value } ?: TextValue2.CustomValue(value)
    }

    override fun serialize(encoder: Encoder, value: TextValue2) =
        encodeType(encoder, value)

    /**
     * Reusing String's descriptor makes the field appear as a primitive string in the schema.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * If two known types shared a value, the first in this order would win, since find stops at
     * the first match.
     */
    private val knownTypes by lazy {
        listOf(TextValue2.SecondValue, TextValue2.FirstValue, TextValue2.ThirdValue)
    }

    private fun encodeType(encoder: Encoder, type: TextValue2) =
        encoder.encodeSerializableValue(String.serializer(), type.value)
}
