/*
 * Serializes StringValue3 as a bare string, so the encoded form carries only its value text.
 * Decoding compares that string with the texts of Default and then Empty, and returns the first
 * match. If neither matches, it wraps the text in StringValue3.Custom, so every decoded string
 * maps to some StringValue3.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ToneSerializer : KSerializer<StringValue3> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor
    override fun deserialize(decoder: Decoder): StringValue3 {
        val value = decoder.decodeSerializableValue(String.serializer())
        // Unrecognised values are kept as a custom value rather than rejected
        return knownValues.firstOrNull { it.value == value } ?: StringValue3.Custom(value)
    }

    override fun serialize(encoder: Encoder, value: StringValue3) = encoder.encodeSerializableValue(String.serializer(), value.value)

    private val knownValues by lazy { listOf(StringValue3.Default, StringValue3.Empty) }
}
