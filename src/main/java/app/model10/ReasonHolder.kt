/*
 * Wraps one Reason, which is either of two fixed objects holding looked-up strings or a
 * CustomReason with any string. ReasonSerializer writes a Reason as its bare string and reads it
 * back as the matching fixed object, or else as a CustomReason.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class ReasonHolder(
    private val reason: Reason
) {

    @Serializable(with = ReasonSerializer::class)
    sealed class Reason(val value: String) {
        object ReasonFirst : Reason( StringLookup.lookup(12493))
        object ReasonSecond : Reason(StringLookup.lookup(12525))
        class CustomReason(value: String) : Reason(value)

        override fun toString() = value
    }

    object ReasonSerializer : KSerializer<Reason> {

        /**
         * Created on first decode, so these objects stay untouched until then.
         */
        private val knownReasons by lazy { listOf(
            Reason.ReasonFirst,
            Reason.ReasonSecond
        ) }

        override val descriptor = String.serializer().descriptor

        override fun deserialize(decoder: Decoder): Reason {
            val stringValue = decoder.decodeSerializableValue(String.serializer())
            // A CustomReason whose text equals a fixed value decodes as that fixed object.
            return knownReasons.find { it.value == stringValue } ?: Reason.CustomReason(
                stringValue
            )
        }

        override fun serialize(encoder: Encoder, value: Reason) =
            encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
