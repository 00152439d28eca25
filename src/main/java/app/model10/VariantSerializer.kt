/*
 * Encodes a Variant as its bare string and decodes a string by matching it against the known
 * variants. Because of this, any value, known or not, comes back as the same text.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object VariantSerializer : KSerializer<Variant> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * The list is built on first use, and find returns the first match, so list order decides
     * which variant wins if two share a value.
     */
    private val knownVariants by lazy {
        listOf(
            Variant.Default,
            Variant.Other,
        )
    }

    override fun deserialize(decoder: Decoder): Variant {
        val value = decoder.decodeSerializableValue(String.serializer())
        val variant = knownVariants.find { it.value == value }
        // Values that match no known variant are kept as a custom one
        return variant ?: Variant.Custom(value)
    }

    override fun serialize(encoder: Encoder, value: Variant) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
