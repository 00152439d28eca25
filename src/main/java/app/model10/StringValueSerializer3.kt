package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// String-value pattern: known values map to named objects,
// everything else stays raw in Custom.
object StringValueSerializer3 : KSerializer<DocumentKind> {
    /**
     * Uses the plain string descriptor, so the value is written as a bare string.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * Built on first use.
     */
    private val knownValues: List<DocumentKind> by lazy {
        listOf(
            DocumentKind.Primary,
            DocumentKind.Secondary,
        )
    }

    override fun deserialize(decoder: Decoder): DocumentKind {
        val str = decoder.decodeSerializableValue(String.serializer())
        // Unmatched strings, empty included, become Custom, so decoding never fails and the raw
        // text re-encodes unchanged.
        return knownValues.find { it.value == str } ?: DocumentKind.Custom(str)
    }

    override fun serialize(encoder: Encoder, value: DocumentKind) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
