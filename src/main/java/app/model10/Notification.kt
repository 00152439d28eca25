/*
 * Defines a serializable notification record whose category and read strategy are sealed classes
 * backed by strings, each with its own serializer. Each serializer writes the value string of its
 * variant. On decode it compares the string with the fixed objects and keeps anything else as a
 * custom variant, so unknown strings survive a round trip. Fixed objects take their strings from
 * StringLookup. Because timestamp and image are @Contextual, the serializers module in use must
 * supply serializers for LocalDateTime and URI.
 */
package app.model10

import app.strings.StringLookup
import java.net.URI
import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The four properties with defaults may be missing from the input and then become null; the other
 * six are required.
 */
@Serializable
data class Notification constructor(
    val id: String,
    val category: Category,
    val title: String,
    val read: Boolean,
    val markAsReadStrategy: ReadStrategy,
    val deletable: Boolean,
    val content: String? = null,
    @Contextual
    val timestamp: LocalDateTime? = null,
    @Contextual
    val image: URI? = null,
    val actions: List<ButtonAction>? = null
) {

    @Serializable(with = CategorySerializer::class)
    sealed class Category(val value: String) {
        /**
         * toString returns the wire string, so a category prints exactly as it serializes.
         */
        override fun toString(): String = value
        object News : Category(StringLookup.lookup(25789))
        object Promotion : Category(StringLookup.lookup(25690))
        object Message2 : Category(StringLookup.lookup(25651))
        object Reminder : Category(StringLookup.lookup(25734))
        /**
         * A CustomCategory whose value equals a fixed object's string decodes back as that fixed
         * object, not as a CustomCategory.
         */
        class CustomCategory(value: String) : Category(value)
    }

    object CategorySerializer : KSerializer<Category> {

        override val descriptor: SerialDescriptor = String.serializer().descriptor
        /**
         * The list is built lazily, on the first decode.
         */
        private val categories: List<Category> by lazy {
            listOf(Category.Promotion, Category.News, Category.Message2, Category.Reminder)
        }

        // Values without a known category are kept as custom categories.
        override fun deserialize(decoder: Decoder): Category =
            decoder.decodeSerializableValue(String.serializer())
                .let { value -> categories.firstOrNull { category -> category.value == value } ?: Category.CustomCategory(value) }

        override fun serialize(encoder: Encoder, value: Category) =
            encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    @Serializable(with = ReadStrategySerializer::class)
    sealed class ReadStrategy(val value: String) {
        override fun toString(): String = value
        object Manual : ReadStrategy(StringLookup.lookup(5237))
        object OnOpen : ReadStrategy(StringLookup.lookup(5403))
        object OnScroll : ReadStrategy(StringLookup.lookup(5348))
        object Auto : ReadStrategy(StringLookup.lookup(5577))
        /**
         * As with categories, a custom strategy whose string equals a fixed one's is decoded back
         * as that fixed object.
         */
        class CustomReadStrategy(value: String) : ReadStrategy(value)
    }

    object ReadStrategySerializer : KSerializer<ReadStrategy> {

        override val descriptor: SerialDescriptor = String.serializer().descriptor
        private val strategies: List<ReadStrategy> by lazy {
            listOf(ReadStrategy.Manual, ReadStrategy.OnOpen, ReadStrategy.OnScroll, ReadStrategy.Auto)
        }

        // Values without a known strategy are kept as custom strategies.
        override fun deserialize(decoder: Decoder): ReadStrategy =
            decoder.decodeSerializableValue(String.serializer())
                .let { value -> strategies.firstOrNull { strategy -> strategy.value == value } ?: ReadStrategy.CustomReadStrategy(value) }

        /**
         * Fixed and custom strategies encode the same way: only the value string is written, so
         * the variant itself is not recorded.
         */
        override fun serialize(encoder: Encoder, value: ReadStrategy) =
            encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
