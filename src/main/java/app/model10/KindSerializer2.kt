/*
 * Serializes StringValue2 as a bare string, using the String descriptor: decoding matches the text
 * against six known variants and falls back to CustomValue, while encoding writes value unchanged.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KindSerializer2 : KSerializer<StringValue2> {
    override val descriptor = String.serializer().descriptor

    private val knownKinds by lazy { listOf(StringValue2.VariantE, StringValue2.VariantF, StringValue2.VariantC, StringValue2.VariantB, StringValue2.VariantD, StringValue2.VariantH) }

    override fun deserialize(decoder: Decoder): StringValue2 {
        val s = decoder.decodeSerializableValue(String.serializer())
        // The first variant with an equal value wins, so text such as "x" that matches none
        // becomes CustomValue("x").
        return knownKinds.find { it.value == s } ?: StringValue2.CustomValue(s)
    }

    override fun serialize(encoder: Encoder, value: StringValue2) = encodeKind(encoder, value)
    private fun encodeKind(encoder: Encoder, value: StringValue2) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
