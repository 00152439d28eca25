/*
 * Wraps a single open string enum, Status2, which has fixed options from StringLookup and a
 * CustomStatus fallback, and is serialized as a plain string by StatusSerializer.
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
data class StatusHolder2(
    val status: Status2
) {
    @Serializable(with = StatusSerializer::class)
    sealed class Status2(val value: String) {
        object Option0 : Status2(StringLookup.lookup(21574))
        object Option1 : Status2(StringLookup.lookup(21548))
        object Option2 : Status2(StringLookup.lookup(21529))
        object Option3 : Status2(StringLookup.lookup(21660))
        /**
         * Holds any string not matched on decode; equality is by reference, not by string.
         */
        class CustomStatus(s: String) : Status2(s)

        override fun toString(): String = value
    }

    object StatusSerializer : KSerializer<Status2> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        // Known values; anything else becomes a CustomStatus
        private val values: List<Status2> by lazy {
            // List order decides which option wins if two lookups return the same string.
            listOf(Status2.Option2, Status2.Option0, Status2.Option3, Status2.Option1)
        }

        override fun serialize(encoder: Encoder, value: Status2) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }

        override fun deserialize(decoder: Decoder): Status2 {
            val string = decoder.decodeSerializableValue(String.serializer())
            // Unmatched input becomes a CustomStatus rather than an error, and serialize writes it
            // back as the same string.
            return values.firstOrNull { it.value == string } ?: Status2.CustomStatus(string)
        }
    }
}
