/*
 * Converts StringToken2 values to and from a bare string: serialize writes the token's value, and
 * deserialize matches the decoded text against the listed known tokens.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AuthMethodSerializer : KSerializer<StringToken2> {
    /**
     * Sharing the String descriptor keeps the token a plain string primitive in the encoded form.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    private val authMethodItems: List<StringToken2> by lazy {
        listOf(
            StringToken2.ThirdToken,
            StringToken2.SecondToken,
            StringToken2.FirstToken,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: StringToken2,
    ) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    // Unknown values are kept as a custom token instead of failing.
    override fun deserialize(decoder: Decoder): StringToken2 {
        val value = decoder.decodeSerializableValue(String.serializer())
        // The first listed match wins, so order matters only if two tokens share a value.
        return authMethodItems.firstOrNull { it.value == value }
            ?: StringToken2.CustomToken(value)
    }
}
