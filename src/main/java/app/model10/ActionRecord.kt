/*
 * Models a record with an optional action type and optional status, each stored as one plain
 * string. Each sealed type has fixed objects whose strings come from StringLookup, plus a Custom
 * subclass for any other string. Its serializer writes any variant as its value and, on decoding,
 * returns the fixed object with an equal value, otherwise a new Custom.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Both properties default to null, so input that lacks either key still decodes, leaving that
 * property null.
 */
@Serializable
data class ActionRecord(
    val actionType: ActionType? = null,
    val status: Status2? = null
) {
    @Serializable(with = ActionTypeSerializer::class)
    sealed class ActionType(val value: String) {
        object Standard : ActionType(StringLookup.get(27993))
        object Other : ActionType(StringLookup.get(27887))
        class Custom(custom: String) : ActionType(custom)
        override fun toString(): String = value
    }

    // Encodes an action type as its plain string value; unknown strings become Custom
    object ActionTypeSerializer : KSerializer<ActionType> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor
        /**
         * Built on first decode, and find takes the first match in list order.
         */
        private val knownTypes by lazy {
            listOf(ActionType.Standard, ActionType.Other)
        }
        override fun deserialize(decoder: Decoder): ActionType {
            val string = decoder.decodeSerializableValue(String.serializer())
            // For example, Standard's string decodes to the Standard singleton, while "abc" gives
            // a new Custom("abc"); Custom does not override equals, so two decoded Customs with
            // the same text compare unequal.
            return knownTypes.find { it.value == string } ?: ActionType.Custom(string)
        }
        override fun serialize(encoder: Encoder, value: ActionType) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }

    @Serializable(with = StatusSerializer::class)
    sealed class Status2(val value: String) {
        object Standard : Status2(StringLookup.get(46846))
        object Alternate : Status2(StringLookup.get(46830))
        class Custom(status2: String) : Status2(status2)
        override fun toString(): String = value
    }

    // Encodes a status as its plain string value; unknown strings become Custom
    object StatusSerializer : KSerializer<Status2> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor
        private val knownStatuses by lazy {
            listOf(Status2.Standard, Status2.Alternate)
        }
        override fun deserialize(decoder: Decoder): Status2 {
            val string = decoder.decodeSerializableValue(String.serializer())
            // Same rule as for action types: an equal known value wins, otherwise a fresh Custom.
            return knownStatuses.find { it.value == string }
                ?: Status2.Custom(string)
        }
        override fun serialize(encoder: Encoder, value: Status2) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
}
