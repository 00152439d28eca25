package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PaymentCodeSerializer : KSerializer<PaymentCode> {

    /**
     * Reuses the String descriptor, so every format sees a code as a plain string.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    private val knownValues: List<PaymentCode> by lazy {
        listOf(
            PaymentCode.Epsilon,
            PaymentCode.Alpha,
            PaymentCode.Delta,
            PaymentCode.Gamma,
            PaymentCode.Beta,
            PaymentCode.Eta,
            PaymentCode.Zeta
        )
    }

    override fun serialize(encoder: Encoder, value: PaymentCode) {
        encodeValue(encoder, value)
    }

    override fun deserialize(decoder: Decoder): PaymentCode {
        val string = decoder.decodeSerializableValue(String.serializer())
        // Matching is exact and case-sensitive, and an unmatched string never fails decoding.
        val knownInstance = knownValues.find { it.value == string }
        // Values not in the known list are kept as a custom code
        return knownInstance ?: PaymentCode.CustomValue(string)
    }

    /**
     * Only the value string is written, so which subclass held it is not recorded.
     */
    fun encodeValue(encoder: Encoder, value: PaymentCode) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
