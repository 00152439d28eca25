/*
 * Converts Label6 to and from a plain string: encoding writes the label's value, and decoding
 * returns the first of four presets whose value matches, or else a CustomLabel wrapping the
 * string.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CodeSerializer : KSerializer<Label6> {

    /**
     * Reusing String's descriptor makes each label a primitive string in the output.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    // Predefined labels that a decoded string is matched against.
    private val knownLabels: List<Label6> by lazy {
        listOf(Label6.FirstPreset, Label6.SecondPreset, Label6.ThirdPreset, Label6.FourthPreset)
    }

    override fun serialize(encoder: Encoder, value: Label6) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    /**
     * Matching is exact and case-sensitive, so an unmatched "x" yields CustomLabel("x").
     */
    override fun deserialize(decoder: Decoder): Label6 {
        val value = decoder.decodeSerializableValue(String.serializer())
        // Unrecognised values are kept as a custom label.
        return knownLabels.firstOrNull { it.value == value } ?: Label6.CustomLabel(value)
    }

}
