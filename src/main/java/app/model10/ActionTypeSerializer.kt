/*
 * Maps ConsentValue to and from a plain string: deserialize matches the decoded string against the
 * preset values and wraps anything unmatched in ConsentValue.Custom, while serialize writes the
 * value's string through encodeKey.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ActionTypeSerializer : KSerializer<ConsentValue> {

    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * Lookup order matters, because firstOrNull returns the first preset whose value equals the
     * input.
     */
    private val knownTypes by lazy {
        listOf(
            ConsentValue.Default, ConsentValue.Reject, ConsentValue.Other, ConsentValue.Unknown
        )
    }

    override fun deserialize(decoder: Decoder): ConsentValue {
        val raw = decoder.decodeSerializableValue(String.serializer())

        return knownTypes.firstOrNull { it.value == raw }
            ?: ConsentValue.Custom(raw)
    }

    fun encodeKey(encoder: Encoder, value: ConsentValue) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun serialize(encoder: Encoder, value: ConsentValue) = encodeKey(encoder, value)
}
