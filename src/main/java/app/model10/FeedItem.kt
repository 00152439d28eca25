package app.model10

import app.strings.StringLookup
import java.time.LocalDateTime
import java.net.URI
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class FeedItem(
    val id: String,
    val itemType: ItemType,
    val categoryLabel: String,
    val teaserTitle: String? = null,
    val teaserText: String? = null,
    val linkText: String? = null,
    @Contextual val linkURL: URI? = null,
    @Contextual val imageURL: URI? = null,
    val nrLikes: Int? = null,
    val nrComments: Int? = null,
    @Contextual val publicationDate: LocalDateTime? = null,
) {
    @Serializable(with = ItemTypeSerializer::class)
    sealed class ItemType(val value: String) {
        override fun toString(): String = value

        object ThirdKnownType : ItemType(StringLookup.decode(34756))
        object SixthKnownType : ItemType(StringLookup.decode(34774))
        object FirstKnownType : ItemType(StringLookup.decode(34803))
        object FifthKnownType : ItemType(StringLookup.decode(34826))
        object SecondKnownType : ItemType(StringLookup.decode(34693))
        object FourthKnownType : ItemType(StringLookup.decode(34738))

        /*
         * The types the feed mapper names. Six hidden types above against four names, so they can't
         * be paired: each carries its own name as its value and is left out of the serializer's
         * list, so a decoded item never takes one of these and maps as an unknown type.
         */
        object FeaturedProject : ItemType("FeaturedProject")
        object KwymgFilterA : ItemType("KwymgFilterA")
        object LongRead : ItemType("LongRead")
        object ShortTips : ItemType("ShortTips")
        /**
         * Plain class, so two instances with the same value are not equal to each other.
         */
        class CustomItemType(value: String) : ItemType(value)
    }

    object ItemTypeSerializer : KSerializer<ItemType> {
        /**
         * Reusing the String descriptor makes an item type appear as a bare string in the encoded
         * form.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        override fun serialize(encoder: Encoder, value: ItemType) {
            // Only the raw value is written, so a known type and a CustomItemType with the same
            // value encode identically.
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }

        override fun deserialize(decoder: Decoder): ItemType {
            val value = decoder.decodeSerializableValue(String.serializer())
            // Values that match no predefined type are kept as a custom type
            return knownTypes.find { it.value == value } ?: ItemType.CustomItemType(value)
        }

        /**
         * Searched in this order and the first equal value wins, so a custom value equal to a
         * known one always comes back as the known object.
         */
        private val knownTypes by lazy {
            listOf(
                ItemType.FirstKnownType,
                ItemType.SecondKnownType,
                ItemType.ThirdKnownType,
                ItemType.FourthKnownType,
                ItemType.FifthKnownType,
                ItemType.SixthKnownType
            )
        }
    }
}
