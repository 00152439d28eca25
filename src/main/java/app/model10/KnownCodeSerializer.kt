/*
 * Serializes a Label as its bare string value and maps a decoded string back to one of five preset
 * labels, falling back to a custom label. The preset list is built only once, on first use,
 * through the lazy delegate.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KnownCodeSerializer : KSerializer<Label> {
    private object KnownCodeListProvider : () -> List<Label> {
        override operator fun invoke(): List<Label> = listOf(
            Label.FirstPreset,
            Label.SecondPreset,
            Label.ThirdPreset,
            Label.FourthPreset,
            Label.FifthPreset
        )
    }

    private val codes: List<Label> by lazy(KnownCodeListProvider)

    /**
     * Reuses the String descriptor, so formats see a plain string rather than an object.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * The first preset whose value equals the input wins, in list order.
     */
    override fun deserialize(decoder: Decoder): Label {
        val raw = decoder.decodeSerializableValue(String.serializer())
        // Unknown codes are kept as a custom label instead of failing
        return codes.firstOrNull { it.value == raw }
            ?: Label.CustomLabel(raw)
    }

    override fun serialize(encoder: Encoder, value: Label) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
