/*
 * Models one content block whose type is an open set of strings: three named singletons, plus
 * Quote for any other text. The nested serializer writes a type as its bare string. On reading, it
 * matches the string against the known objects and falls back to Quote, so an unrecognised value
 * survives a round trip.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class Block(
    val type: BlockType,
    val paragraph: String? = null,
    val bulletList: List<String>? = null,
    val link: TextLinkRecord? = null
) {
    @Serializable(with = BlockTypeSerializer::class)
    sealed class BlockType(val value: String) {
        object Paragraph : BlockType(StringLookup.lookup(17278))
        object Heading : BlockType(StringLookup.lookup(16582))
        object List2 : BlockType(StringLookup.lookup(16604))
        /**
         * Quote is a plain class, so two Quotes with the same text are not equal under ==, unlike
         * the singletons.
         */
        class Quote(text: String) : BlockType(text)

        override fun toString() = value
    }

    object BlockTypeSerializer : KSerializer<BlockType> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        private val knownTypes by lazy {
            listOf(
                BlockType.List2,
                BlockType.Paragraph,
                BlockType.Heading,
            )
        }

        override fun deserialize(decoder: Decoder): BlockType {
            val value = decoder.decodeSerializableValue(String.serializer())
            // Only List2, Paragraph and Heading are checked, and find takes the first match in
            // list order.
            val type = knownTypes.find { it.value == value }
            return type ?: BlockType.Quote(value)
        }

        override fun serialize(encoder: Encoder, value: BlockType) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
}
