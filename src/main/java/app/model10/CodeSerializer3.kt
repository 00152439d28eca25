/*
 * Converts Label8 to and from a plain string. Decoding returns the first listed known option whose
 * value matches, or otherwise a CustomLabel. Encoding writes the label's value string.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CodeSerializer3 : KSerializer<Label8> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor
    /**
     * Searched in this order, so if two options shared a value the earlier one would win; the list
     * is built on the first decode.
     */
    private val knownCodes: List<Label8>
            by lazy { listOf(Label8.Option1, Label8.Option2, Label8.Option3, Label8.Option5, Label8.Option6, Label8.Option4) }
    override fun deserialize(decoder: Decoder): Label8 {
        val s = decoder.decodeSerializableValue(String.serializer())
        // Codes not in the known list are kept as custom labels
        return knownCodes.firstOrNull { it.value == s }
            ?: Label8.CustomLabel(s)
    }
    override fun serialize(encoder: Encoder, value: Label8) = encode(encoder, value)
    fun encode(encoder: Encoder, value: Label8) = encoder.encodeSerializableValue(String.serializer(), value.value)
}
