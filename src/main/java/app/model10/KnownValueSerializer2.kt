/*
 * Labels travel as plain strings, since the descriptor is the one String uses. Decoding checks the
 * text against the three known LabelType objects and keeps any other text in a new CustomLabel, so
 * it survives a round trip.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// Serializes a LabelType as its string value; unknown values become a CustomLabel
object KnownValueSerializer2 : KSerializer<LabelType> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    private val knownValues: List<LabelType> by lazy {
        listOf(LabelType.SecondaryLabel, LabelType.TertiaryLabel, LabelType.PrimaryLabel)
    }

    override fun deserialize(decoder: Decoder): LabelType {
        val value = decoder.decodeSerializableValue(String.serializer())
        // A new CustomLabel is built on each decode, so equal text does not make it the same
        // instance.
        return knownValues.find { it.value == value } ?: LabelType.CustomLabel(value)
    }

    override fun serialize(encoder: Encoder, value: LabelType) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
