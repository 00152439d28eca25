/*
 * Converts Label7 to and from a plain string. Decoding compares the decoded string with the value
 * of each known label in a fixed list. If none matches, it wraps the raw string in a CustomLabel.
 * Encoding writes the label's value back, so custom labels round-trip unchanged.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ChoiceSerializer2 : KSerializer<Label7> {
    override val descriptor =
        String.serializer().descriptor

    private val items: List<Label7> by lazy {
        listOf(
            Label7.PrimaryLabel,
            Label7.SecondaryLabel,
            Label7.TertiaryLabel,
            Label7.QuaternaryLabel,
            Label7.QuinaryLabel,
            Label7.SenaryLabel,
        )
    }

    override fun deserialize(decoder: Decoder): Label7 {
        val item = decoder.decodeSerializableValue(String.serializer())

        // Matching is exact and case-sensitive, and the first label in list order wins.
        return items.firstOrNull { it.value == item }

            // If not found we return a new instance of our custom item
            // with the deserialized String as its identifier.
            ?: Label7.CustomLabel(item)
    }

    fun encode(encoder: Encoder, value: Label7) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun serialize(encoder: Encoder, value: Label7) = encode(encoder, value)
}
