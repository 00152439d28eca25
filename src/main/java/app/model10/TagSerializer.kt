/*
 * Converts Tag values to and from a plain string. Decoding matches the text against four
 * predefined tags by their value field. Encoding writes a tag's value field.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TagSerializer : KSerializer<Tag> {
    /**
     * Reusing String's descriptor makes a Tag appear in the format as a primitive string.
     */
    override val descriptor = String.serializer().descriptor
    private val knownValues: List<Tag> by lazy {
        listOf(Tag.ActiveTag.instance, Tag.ClosedTag.instance, Tag.BlankTag.instance, Tag.PendingTag.instance)
    }

    /**
     * Unknown strings never fail to decode. They become Tag.CustomTag holding the raw text,
     * which serialize writes back unchanged.
     */
    override fun deserialize(decoder: Decoder): Tag {
        val value = decoder.decodeSerializableValue(String.serializer())
        // The first match in list order wins.
        return (knownValues.firstOrNull { it.value == value }
            ?: Tag.CustomTag(value))
    }

    fun encodeValue(encoder: Encoder, value: Tag) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    /**
     * Delegates to encodeValue, so both paths produce the same output.
     */
    override fun serialize(encoder: Encoder, value: Tag) = encodeValue(encoder, value)
}
