/*
 * Maps SealedKind to and from bare string keys: decoding matches the key against three known
 * values, and any other key becomes OptionE.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ValueKeySerializer : KSerializer<SealedKind> {
    /**
     * Reusing the String descriptor makes each value appear in the output as a plain string.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * Built lazily on first use; because firstOrNull takes the first match, list order decides
     * which value wins if two share a key.
     */
    private val knownValues by lazy {
        listOf(
            SealedKind.OptionD,
            SealedKind.OptionA,
            SealedKind.OptionB
        )
    }

    override fun deserialize(decoder: Decoder): SealedKind {
        val s = decoder.decodeSerializableValue(String.serializer())
        // Keys that match no known value are wrapped as a custom value
        return knownValues.firstOrNull { it.value == s } ?: SealedKind.OptionE(s)
    }

    /**
     * Writes only the value's key string.
     */
    fun encodeValue(encoder: Encoder, value: SealedKind) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun serialize(encoder: Encoder, value: SealedKind) {
        encodeValue(encoder, value)
    }
}
