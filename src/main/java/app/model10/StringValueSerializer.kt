/*
 * Serializes StringValue as a plain string: decoding matches the text against Fallback and
 * Alternate and wraps any other text in Custom, while encoding writes back the value's string.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StringValueSerializer : KSerializer<StringValue> {
    /**
     * Reuses the String descriptor, so formats treat StringValue exactly like a primitive string
     * field.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    private val knownValues by lazy {
        listOf(
            StringValue.Fallback,
            StringValue.Alternate
        )
    }

    // Unknown strings are kept as Other instead of failing
    override fun deserialize(decoder: Decoder): StringValue =
        decoder.decodeSerializableValue(String.serializer()).let { value ->
            knownValues.firstOrNull { it.value == value } ?: StringValue.Custom(value)
        }

    override fun serialize(encoder: Encoder, value: StringValue) =
        encoder.encodeSerializableValue(String.serializer(), value.value)
}
