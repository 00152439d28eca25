package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KnownStringSerializer : KSerializer<CardProvider> {
    /**
     * Reuses String's descriptor, so formats see a provider as a plain string.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    // Unrecognised codes are kept as an unknown kind instead of failing.
    override fun deserialize(decoder: Decoder): CardProvider {
        val raw = decoder.decodeSerializableValue(String.serializer())
        // Matching is exact and case-sensitive, and the first listed value wins if two share a
        // code.
        return knownValues.firstOrNull { it.code == raw }
            ?: CardProvider.Custom(raw)
    }

    override fun serialize(encoder: Encoder, value: CardProvider) {
        encoder.encodeSerializableValue(String.serializer(), value.code)
    }

    private val knownValues: List<CardProvider> by lazy {
        listOf(
            CardProvider.Default,
            CardProvider.None,
            CardProvider.Unset,
        )
    }
}
