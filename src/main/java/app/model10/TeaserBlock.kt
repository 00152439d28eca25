/*
 * Serializable teaser data holding a block type plus optional text, link, image and count fields,
 * each private and defaulting to null. The block type goes on the wire as a bare string through
 * BlockTypeSerializer. Decoding maps that string to one of five known singletons or wraps it in a
 * custom type.
 */
package app.model10

import app.strings.StringLookup
import java.net.URI
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class TeaserBlock (
    private val blockType: BlockType,
    private val teaserTitle: String? = null,
    private val teaserText: String? = null,
    private val linkText: String? = null,
    @Contextual private val linkURL: URI? = null,
    @Contextual private val imageURL: URI? = null,
    private val nrLikes: Int? = null,
    private val nrComments: Int? = null
)
{
    /**
     * Each variant's value is its wire string. The known objects take theirs from StringLookup
     * when first initialised.
     */
    @Serializable(with = BlockTypeSerializer::class)
    sealed class BlockType(val value: String) {
        object PlainBlockType : BlockType(StringLookup.get(13239))
        object LinkBlockType : BlockType(StringLookup.get(13164))
        object VideoBlockType : BlockType(StringLookup.get(13180))
        object QuoteBlockType : BlockType(StringLookup.get(13153))
        /**
         * Holds any string that matches no known type. As a plain class, its instances compare by
         * identity.
         */
        class CustomBlockType(value:String): BlockType(value)
        object GalleryBlockType : BlockType(StringLookup.get(13130))

        override fun toString(): String {
            return value
        }
    }

    object BlockTypeSerializer: KSerializer<BlockType> {

        /**
         * The list is lazy, so the singletons are first touched on the first decode. The order
         * decides which type wins if two values are equal.
         */
        private val knownTypes : List<BlockType> by lazy {
            listOf(BlockType.LinkBlockType,BlockType.QuoteBlockType,BlockType.PlainBlockType,BlockType.GalleryBlockType,BlockType.VideoBlockType)
        }
        /**
         * Reusing the String descriptor makes formats treat a block type as a primitive string.
         */
        override val descriptor: SerialDescriptor =
            String.serializer().descriptor

        // Values that match no known type are kept as a custom block type.
        override fun deserialize(decoder: Decoder): BlockType {
            val string = decoder.decodeSerializableValue(String.serializer())
            // A string matching none of the five values becomes a CustomBlockType holding it.
            // Serializing writes that string back unchanged, so unknown types survive a round
            // trip.
            return (knownTypes.firstOrNull { it.value == string}) ?: BlockType.CustomBlockType(string)
        }

        override fun serialize(encoder: Encoder, value: BlockType) {
            encoder.encodeSerializableValue(String.serializer(),value.value)
        }
    }

}
