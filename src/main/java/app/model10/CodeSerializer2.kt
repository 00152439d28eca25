/*
 * Serializes Code2 as a bare string: encoding writes its value, and decoding maps the string back
 * to a matching known object or wraps it in CustomCode.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CodeSerializer2 : KSerializer<Code2> {

    override val descriptor: SerialDescriptor = String.serializer().descriptor

    override fun deserialize(decoder: Decoder): Code2 {

        val string = decoder.decodeSerializableValue(String.serializer())
        // Matching is exact and case-sensitive, so unlisted strings decode without error.
        val knownOption = knownCodes.find { it.value == string }
        return knownOption ?: Code2.CustomCode(string)
    }

    override fun serialize(encoder: Encoder, value: Code2) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    /**
     * Lazy, so the list is built on the first decode.
     */
    private val knownCodes: List<Code2> by lazy {
        listOf(
            Code2.AuthoriseTx,
            Code2.CreateNormalTx,
            Code2.CreateStandingOrderTx,
        )
    }
}
