/*
 * Maps PeriodKind to and from a bare string: decoding compares the string against the two known
 * kinds by exact value, and encoding writes value back, so an unknown string such as "x" decodes
 * to Custom("x") and encodes again as "x".
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ChoiceSerializer3 : KSerializer<PeriodKind> {
    private val values by lazy { listOf(PeriodKind.Alternate, PeriodKind.Standard) }
    override val descriptor: SerialDescriptor = String.serializer().descriptor
    override fun deserialize(decoder: Decoder): PeriodKind {
        val value = decoder.decodeSerializableValue(String.serializer())
        // Values without a known kind are kept as Custom
        return values.firstOrNull { it.value == value } ?: PeriodKind.Custom(value)
    }

    override fun serialize(encoder: Encoder, value: PeriodKind) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
