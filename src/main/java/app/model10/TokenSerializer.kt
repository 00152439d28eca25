/*
 * Serializes StringValue as a bare string, mapping decoded text to Fallback or Alternate when
 * their value matches and otherwise to Custom; encoding writes value unchanged.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TokenSerializer : KSerializer<StringValue> {
    override val descriptor = String.serializer().descriptor

    /**
     * Built lazily on first access; list order decides which object wins if two share a value.
     */
    private val knownTokens by lazy { listOf(StringValue.Fallback, StringValue.Alternate) }

    override fun deserialize(decoder: Decoder): StringValue {
        val s = decoder.decodeSerializableValue(String.serializer())
        return knownTokens.find { it.value == s } ?: StringValue.Custom(s)
    }

    override fun serialize(encoder: Encoder, value: StringValue) = encodeToken(encoder, value)
    private fun encodeToken(encoder: Encoder, value: StringValue) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
