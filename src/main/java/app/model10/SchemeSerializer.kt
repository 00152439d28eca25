package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for [PaymentType] that encodes/decodes schemes as strings.
 * Values not matching a known scheme decode to [PaymentType.CustomValue].
 */
internal object SchemeSerializer : KSerializer<PaymentType> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * Searched in this order, and the first entry with a matching value wins.
     */
    private val values by lazy { listOf(PaymentType.FixedSecond, PaymentType.FixedFirst) }

    override fun deserialize(decoder: Decoder): PaymentType {
        val value = decoder.decodeSerializableValue(String.serializer())
        // Unknown strings are kept as CustomValue rather than rejected, so a round trip writes
        // them back unchanged.
        return values.find { it.value == value } ?: PaymentType.CustomValue(value)
    }

    override fun serialize(encoder: Encoder, value: PaymentType) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
