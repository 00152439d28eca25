/*
 * Serializes ActionLabel as a bare string tag. Encoding writes the label's value. Decoding looks
 * the tag up among eight known labels and falls back to a custom label.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CodeTypeSerializer : KSerializer<ActionLabel> {
    /**
     * Reuses the built-in String descriptor, so a label appears in the output as a plain string
     * primitive.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * Built on first use. Lookup scans this list in order, so if two labels share a value, the
     * earlier one wins.
     */
    private val knownTypes by lazy {
        listOf(
            ActionLabel.Primary,
            ActionLabel.Secondary,
            ActionLabel.Tertiary,
            ActionLabel.Danger,
            ActionLabel.Success,
            ActionLabel.Warning,
            ActionLabel.Info,
            ActionLabel.Disabled
        )
    }

    override fun deserialize(decoder: Decoder): ActionLabel {
        val tag = decoder.decodeSerializableValue(String.serializer())
        // Tags that match no known label are kept as a custom label.
        return knownTypes.firstOrNull { it.value == tag } ?: ActionLabel.Custom(tag)
    }

    fun encodeValue(encoder: Encoder, value: ActionLabel) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun serialize(encoder: Encoder, value: ActionLabel) {
        encodeValue(encoder, value)
    }
}
