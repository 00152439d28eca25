/*
 * Converts Choice2 to and from a bare string: decoding compares the string with the values of
 * three predefined options, and encoding writes the option's value string back.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object KnownValueSerializer4 : KSerializer<Choice2> {
    /**
     * Reusing the String descriptor makes formats treat each Choice2 as a plain string.
     */
    override val descriptor = String.serializer().descriptor

    /**
     * Lazy, so the predefined instances are first read when decoding first runs.
     */
    private val knownValues: List<Choice2> by lazy {
        listOf(
            Choice2.NoneOption.instance,
            Choice2.OtherOption.instance,
            Choice2.UnknownOption.instance,
        )
    }

    // Strings that match no known value are kept as a custom option.
    override fun deserialize(decoder: Decoder): Choice2 {
        val value = decoder.decodeSerializableValue(String.serializer())
        return knownValues.find { it.value == value } ?: Choice2.CustomOption(value)
    }

    override fun serialize(encoder: Encoder, value: Choice2) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
