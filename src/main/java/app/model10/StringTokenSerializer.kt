/*
 * Encodes Category as a bare string: serialising writes the value text, and decoding matches that
 * text against a fixed list of known categories. Any other text falls back to Category.Custom, so
 * unfamiliar values survive a round trip.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StringTokenSerializer : KSerializer<Category> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * Built on first access, so the Category objects are touched only once a value is decoded.
     */
    private val knownTokens: List<Category> by lazy {
        listOf(
            Category.Suspended,
            Category.Active,
            Category.Draft,
            Category.Revoked,
            Category.Standard,
            Category.Trial,
            Category.Closed,
            Category.Expired,
            Category.Other,
            Category.Pending,
            Category.Unknown,
            Category.Archived,
            Category.Premium,
            Category.Deferred2,
        )
    }

    // Values that match no known token are kept as they are
    override fun deserialize(decoder: Decoder): Category {
        val s = decoder.decodeSerializableValue(String.serializer())
        // Linear scan where the first match wins: text equal to Category.Active's value returns
        // that object, while text matching none, even an empty string, becomes Custom(text).
        return knownTokens.firstOrNull { it.value == s } ?: Category.Custom(s)
    }

    override fun serialize(encoder: Encoder, value: Category) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
