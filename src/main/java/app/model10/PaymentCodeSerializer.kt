/*
 * Converts StringValue4 codes to and from a bare string: serialize writes the code's value, and
 * deserialize matches the string against seven known instances, wrapping any other string in
 * CustomValue.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PaymentCodeSerializer : KSerializer<StringValue4> {

    /**
     * Reuses the String descriptor, so the code is encoded as a plain string.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    private val knownValues: List<StringValue4> by lazy {
        listOf(
            StringValue4.Epsilon,
            StringValue4.Alpha,
            StringValue4.Delta,
            StringValue4.Gamma,
            StringValue4.Beta,
            StringValue4.Eta,
            StringValue4.Zeta
        )
    }

    override fun serialize(encoder: Encoder, value: StringValue4) {
        encodeValue(encoder, value)
    }

    override fun deserialize(decoder: Decoder): StringValue4 {
        val string = decoder.decodeSerializableValue(String.serializer())
        // Matching is exact and case-sensitive; if two entries share a value, the first in the
        // list wins.
        val knownInstance = knownValues.find { it.value == string }
        // Values not in the known list are kept as a custom code
        return knownInstance ?: StringValue4.CustomValue(string)
    }

    fun encodeValue(encoder: Encoder, value: StringValue4) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
