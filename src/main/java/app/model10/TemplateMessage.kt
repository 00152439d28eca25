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
    val templateID: TemplateId,
    val metricWording: MeasurementDescriptor? = null,
    val explanation: Explanation? = null,
    val insufficientShares: ContentLink? = null,
    val saat: ContentLink2? = null,
    val error: TextHolder2?=null
) {
    @Serializable(with = TemplateIdSerializer::class)
    sealed class TemplateId(val value: String) {
        object StandardTemplateIdA : TemplateId(StringLookup.get(32202))
        object StandardTemplateIdB : TemplateId(StringLookup.get(32251))
        object StandardTemplateIdC : TemplateId(StringLookup.get(32293))
        object StandardTemplateIdD : TemplateId(StringLookup.get(32359))
        object StandardTemplateIdE : TemplateId(StringLookup.get(32411))
        /**
         * Not a data class, so two custom ids with the same value compare unequal; compare by
         * value instead.
         */
        class CustomTemplateId(value: String) : TemplateId(value)
        override fun toString(): String {
            return value
        }
    }

    object TemplateIdSerializer : KSerializer<TemplateId> {
        /**
         * Reusing the String descriptor makes an id appear on the wire as a bare string.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor
        /**
         * Built on first decode, so lookup strings are read only then; if several ids share a
         * value, the earliest listed wins.
         */
        private val knownIds by lazy {
            listOf(
                TemplateId.StandardTemplateIdD,
                TemplateId.StandardTemplateIdB,
                TemplateId.StandardTemplateIdC,
                TemplateId.StandardTemplateIdE,
                TemplateId.StandardTemplateIdA
            )
        }

        override fun serialize(encoder: Encoder, value: TemplateId) =
            encoder.encodeSerializableValue(String.serializer(), value.value)
        override fun deserialize(decoder: Decoder): TemplateId {
            val str = decoder.decodeSerializableValue(String.serializer())
            // Ids that match no known template are kept as custom ids
            return knownIds.firstOrNull { it.value == str } ?: TemplateId.CustomTemplateId(str)
        }
    }
}
