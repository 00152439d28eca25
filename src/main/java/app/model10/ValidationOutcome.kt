/*
 * Serializable validation result that pairs an optional status with an optional validation
 * message. The status goes through StatusSerializer as a single string. Reading maps that string
 * to one of the two known objects, and any other string is wrapped unchanged, so unfamiliar values
 * survive a round trip.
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
data class ValidationOutcome
(
    val result                : Status2? = null,
    val validationMessage     : ValidationError? = null,
)
{
    override fun toString() = StringLookup.get(7315) + result + StringLookup.get(7316) + validationMessage + StringLookup.get(7317)

    @Serializable(with = StatusSerializer::class)
    sealed class Status2(val value: String) {
        object Primary : Status2(StringLookup.get(23856))
        object Secondary : Status2(StringLookup.get(23798))
        // Holds any status string outside the known pair, and serializing writes it back exactly
        // as received.
        class CustomValue(value: String) : Status2(value)

        override fun toString(): String = value
    }

    object StatusSerializer : KSerializer<Status2> {
        /**
         * Reuses the string descriptor, so the status appears in the encoded form as a plain
         * string rather than as a nested object.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor
        private val knownValues by lazy { listOf(Status2.Primary, Status2.Secondary) }

        // Values that match no known status are kept as CustomValue
        override fun deserialize(decoder: Decoder): Status2 {
            val value = decoder.decodeSerializableValue(String.serializer())
            return knownValues.find { it.value == value } ?: Status2.CustomValue(value)
        }

        override fun serialize(encoder: Encoder, value: Status2) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
}
