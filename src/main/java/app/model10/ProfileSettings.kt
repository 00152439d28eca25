/*
 * Holds profile settings in which the ideal-profile status is stored as a single string. A status
 * is one of three fixed objects, whose strings come from StringLookup, or a CustomStatus that
 * wraps any other string. The nested serializer turns decoded text into the matching fixed object
 * or wraps it, and writes every status back as its value string, so unknown values survive a round
 * trip unchanged.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class ProfileSettings(
    val hasPinSigningLimitPerDay: Boolean,

    val biometricUsage: List<@Contextual Label2>,

    val preferredLanguage: String,

    @Serializable(with = IdealProfileStatusSerializer::class)
    val idealProfileStatus: IdealProfileStatus,

    val pinSigningLimitPerDay: Money? = null, // allow null explicitly

    val maximumPinSigningLimitPerDay: Money? = null // allow null explicitly
) {
    @Serializable(with = IdealProfileStatusSerializer::class)
    sealed class IdealProfileStatus(val value: String) {
        object Preferred : IdealProfileStatus(StringLookup.decode(23549))
        object Alternative : IdealProfileStatus(StringLookup.decode(23577))
        object Standard : IdealProfileStatus(StringLookup.decode(23541))
        class CustomStatus(string: String) : IdealProfileStatus(string)

        override fun toString() = value
    }

    object IdealProfileStatusSerializer : KSerializer<IdealProfileStatus> {
        /**
         * Reusing String's descriptor makes formats see this field as a plain string primitive.
         */
        override val descriptor: SerialDescriptor =
            String.serializer().descriptor

        /**
         * The list is built on first use. Because firstOrNull keeps list order, Standard would win
         * if two fixed statuses ever shared a value.
         */
        private val items by lazy {
            listOf(
                IdealProfileStatus.Standard,
                IdealProfileStatus.Preferred,
                IdealProfileStatus.Alternative,
            )
        }

        // Unrecognised values are kept as a custom status instead of failing
        override fun deserialize(decoder: Decoder): IdealProfileStatus {
            val string = decoder.decodeSerializableValue(String.serializer())
            // If the text equals Preferred.value, the result is the Preferred object; any other
            // text, such as "x", becomes CustomStatus("x").
            return items.firstOrNull { it.value == string } ?: IdealProfileStatus.CustomStatus(string)
        }

        override fun serialize(encoder: Encoder, value: IdealProfileStatus) {
            // Only the string is written, so fixed and custom statuses encode the same way.
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
}
