/*
 * Writes a Keyword as its value string and decodes a string by looking it up among seven
 * predefined keywords, built lazily on first use. Any unmatched string is kept as a CustomKeyword.
 */
package app.model10

import app.model10.Keyword.*
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializes a [Keyword] as its string value; unknown values are decoded as a custom keyword.
 */
object KnownTypeSerializer : KSerializer<Keyword> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor
    /**
     * A keyword missing from this list decodes as a CustomKeyword even if its value matches.
     */
    private val lazyKnownTypes = lazy {
        listOf(Delta, Alpha, Beta, Epsilon, Gamma, Eta, Zeta)
    }
    private val knownTypes by lazyKnownTypes

    override fun deserialize(decoder: Decoder): Keyword {
        val s = decoder.decodeSerializableValue(String.serializer())
        // The first keyword whose value equals the string wins; with no match, the string is
        // wrapped as-is.
        return knownTypes.find { it.value == s } ?: Keyword.CustomKeyword(s)
    }

    override fun serialize(encoder: Encoder, value: Keyword) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
