/*
 * Encodes a StringToken as its value string and decodes by matching against Primary and Secondary
 * first.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

// String-value pattern: known values map to named objects,
// everything else stays raw in Custom.
object StringValueSerializer3 : KSerializer<StringToken> {
    /**
     * Reusing the String descriptor makes the token appear as a primitive string in the format.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    private val knownValues: List<StringToken> by lazy {
        listOf(
            StringToken.Primary,
            StringToken.Secondary,
        )
    }

    override fun deserialize(decoder: Decoder): StringToken {
        val str = decoder.decodeSerializableValue(String.serializer())
        // The first match in list order wins, so a Custom holding a known token's string comes
        // back as that named token.
        return knownValues.find { it.value == str } ?: StringToken.Custom(str)
    }

    override fun serialize(encoder: Encoder, value: StringToken) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
