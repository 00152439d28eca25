package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KnownCodeSerializer : KSerializer<ProvisioningResult> {
    private object KnownCodeListProvider : () -> List<ProvisioningResult> {
        override operator fun invoke(): List<ProvisioningResult> = listOf(
            ProvisioningResult.FirstPreset,
            ProvisioningResult.SecondPreset,
            ProvisioningResult.ThirdPreset,
            ProvisioningResult.FourthPreset,
            ProvisioningResult.FifthPreset
        )
    }

    /**
     * Built once, on first decode.
     */
    private val codes: List<ProvisioningResult> by lazy(KnownCodeListProvider)

    /**
     * Encoded as a plain string, the same as String.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * Known codes are matched exactly and case-sensitively, and the first match wins.
     */
    override fun deserialize(decoder: Decoder): ProvisioningResult {
        val raw = decoder.decodeSerializableValue(String.serializer())
        // Unknown codes are kept as a custom label instead of failing
        return codes.firstOrNull { it.value == raw }
            ?: ProvisioningResult.CustomLabel(raw)
    }

    /**
     * Only the code text is written, so decoding reproduces known objects.
     */
    override fun serialize(encoder: Encoder, value: ProvisioningResult) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
