/*
 * Converts ContentKind to and from a bare string, so formats see a string and not a structure;
 * decoding searches ten preset kinds and falls back to ContentKind.KindL carrying the raw text.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KeyedTypeSerializer : KSerializer<ContentKind> {

    override val descriptor: SerialDescriptor = String.serializer().descriptor

    private val knownTypes by lazy {
        listOf(
            ContentKind.KindF,
            ContentKind.KindG,
            ContentKind.KindJ,
            ContentKind.KindI,
            ContentKind.KindD,
            ContentKind.KindA,
            ContentKind.KindB,
            ContentKind.KindE,
            ContentKind.KindH,
            ContentKind.KindK
        )
    }

    override fun deserialize(decoder: Decoder): ContentKind {
        val raw = decoder.decodeSerializableValue(String.serializer())

        // A linear scan in list order; a string that matches no preset's value yields KindL(raw)
        // instead of an error.
        return knownTypes.firstOrNull { it.value == raw }
            ?: ContentKind.KindL(raw)
    }

    fun encodeKey(encoder: Encoder, value: ContentKind) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun serialize(encoder: Encoder, value: ContentKind) = encodeKey(encoder, value)
}
