/*
 * Converts KeyType to and from a bare string: serialize writes the value's string, and deserialize
 * looks for a known instance with that string.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KindSerializer4 : KSerializer<KeyType> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    private val knownKinds: List<KeyType> by lazy {
        listOf(
            KeyType.LegacyKeyType.instance,
            KeyType.CompactKeyType.instance,
            KeyType.ExtendedKeyType.instance,
            KeyType.StandardKeyType.instance,
            KeyType.HybridKeyType.instance
        )
    }

    override fun deserialize(decoder: Decoder): KeyType {
        val s = decoder.decodeSerializableValue(String.serializer())
        // The first listed known kind whose value matches wins, and any unmatched string becomes a
        // CustomKeyType, so decoding never fails on an unfamiliar kind.
        return knownKinds.firstOrNull { it.value == s }
            ?: KeyType.CustomKeyType(s)
    }

    override fun serialize(encoder: Encoder, value: KeyType) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
