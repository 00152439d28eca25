/*
 * Encodes CodeValue2 as its plain string value and decodes a string back by matching it against a
 * short list of known singletons, so every label travels as a bare string.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LabelSerializer : KSerializer<CodeValue2> {
    /**
     * Reusing the String descriptor makes formats treat the label as a primitive string.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    // Known singleton values; any other string decodes as CustomValue.
    private val knownLabels by lazy { listOf<CodeValue2>(CodeValue2.FixedValueA, CodeValue2.FixedValueB) }

    override fun serialize(encoder: Encoder, value: CodeValue2) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun deserialize(decoder: Decoder): CodeValue2 {
        val incomingValue = decoder.decodeSerializableValue(String.serializer())
        // Matching is exact and first-match-wins, so FixedValueA is checked before FixedValueB.
        return knownLabels.firstOrNull { it.value == incomingValue }
            ?: CodeValue2.CustomValue(incomingValue)
    }
}
