/*
 * Converts ProductKind to and from a plain string. Decoding matches the string against a fixed
 * list of known kinds and otherwise falls back to a custom kind holding the raw text, while
 * encoding writes only the kind's value. An unrecognised string therefore comes back out
 * unchanged.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KnownStringSerializer : KSerializer<ProductKind> {
    /**
     * Reusing the String descriptor makes a kind appear as a bare string in the serialized form.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    // Unrecognised codes are kept as an unknown kind instead of failing.
    override fun deserialize(decoder: Decoder): ProductKind {
        val raw = decoder.decodeSerializableValue(String.serializer())
        // The first kind whose value equals the string wins; a string matching none of the three
        // becomes Custom with that exact text.
        return knownValues.firstOrNull { it.value == raw }
            ?: ProductKind.Custom(raw)
    }

    override fun serialize(encoder: Encoder, value: ProductKind) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    /**
     * Lazy, so the list is built on its first use.
     */
    private val knownValues: List<ProductKind> by lazy {
        listOf(
            ProductKind.Default,
            ProductKind.None,
            ProductKind.Unset,
        )
    }
}
