/*
 * Models a serializable template message whose template id travels as a plain string.
 * TemplateIdSerializer matches that string against five fixed id objects and returns the matching
 * object. A string that matches none of them is wrapped in CustomTemplateId. Any id is written
 * back as its string value, so unknown ids survive a round trip.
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
data class TemplateMessage(
    val templateID: StandardTemplateId,
    val metricWording: MeasurementDescriptor? = null,
    val explanation: Explanation? = null,
    val insufficientShares: ContentLink? = null,
    val saat: ContentLink2? = null,
    val error: TextHolder2?=null
) {
    /** [templateID] under the name the mappers read. */
    val templateId: StandardTemplateId get() = templateID

    /** [saat] under the name the mappers read. */
    val time: ContentLink2? get() = saat

    /**
     * Sealed, so every id is either one of the five objects or a CustomTemplateId. All of them use
     * the String-based serializer below.
     */
    @Serializable(with = TemplateIdSerializer::class)
    sealed class StandardTemplateId(val value: String) {
        object A : StandardTemplateId(StringLookup.get(32202))
        object B : StandardTemplateId(StringLookup.get(32251))
        object C : StandardTemplateId(StringLookup.get(32293))
        object D : StandardTemplateId(StringLookup.get(32359))
        object E : StandardTemplateId(StringLookup.get(32411))
        /**
         * A CustomTemplateId holding the same string as a fixed id is still a different value,
         * because this class does not override equals.
         */
        class CustomTemplateId(value: String) : StandardTemplateId(value)
        override fun toString(): String {
            return value
        }
    }

    object TemplateIdSerializer : KSerializer<StandardTemplateId> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor
        /**
         * Lazy, so the objects' lookup values are first read when deserialization first runs. The
         * list order decides which object wins if two of them share a value.
         */
        private val knownIds by lazy {
            listOf(
                StandardTemplateId.D,
                StandardTemplateId.B,
                StandardTemplateId.C,
                StandardTemplateId.E,
                StandardTemplateId.A
            )
        }

        override fun serialize(encoder: Encoder, value: StandardTemplateId) =
            encoder.encodeSerializableValue(String.serializer(), value.value)
        override fun deserialize(decoder: Decoder): StandardTemplateId {
            val str = decoder.decodeSerializableValue(String.serializer())
            // Ids that match no known template are kept as custom ids
            return knownIds.firstOrNull { it.value == str } ?: StandardTemplateId.CustomTemplateId(str)
        }
    }
}
