/*
 * Models a prompt message whose status and action type are each stored as one plain string. Each
 * sealed class pairs known singletons, whose strings come from StringLookup, with a custom
 * subclass that holds any other string. The two serializer objects convert between that string and
 * these types: decoding first matches the known singletons, and encoding writes only the string.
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
data class PromptMessage(
    val status: Status,
    val labelText: String,
    val actionType: ActionType? = null,
    val actionButtonText: String? = null,
) {
    /**
     * toString returns the raw string, so putting a status into text gives the same string that is
     * serialized.
     */
    @Serializable(with = PromptMessage.StatusSerializer::class)
    sealed class Status(val value: String) {
        object StatusThird : Status(StringLookup.get(12422)) {}
        object StatusSecond : Status(StringLookup.get(12421)) {}
        object StatusFirst : Status(StringLookup.get(12377)) {}

        /**
         * CustomStatus is not a data class and does not override equals, so two instances holding
         * the same string compare unequal; compare value instead.
         */
        class CustomStatus(value: String) : Status(value)

        override fun toString(): String {
            return value
        }
    }

    @Serializable(with = PromptMessage.ActionTypeSerializer::class)
    sealed class ActionType private constructor(val value: String) {
        object NoAction : ActionType(StringLookup.get(43500)) {}

        class CustomAction(value: String) : ActionType(value)

        override fun toString(): String {
            return value
        }
    }

    object ActionTypeSerializer : KSerializer<ActionType> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        /**
         * Because of lazy, the list and the NoAction singleton it refers to are first touched on
         * the first decode.
         */
        private val allValues by lazy { listOf(ActionType.NoAction) }

        // Values without a known constant are kept as a custom wrapper.
        override fun deserialize(decoder: Decoder): ActionType {
            val value = decoder.decodeSerializableValue(String.serializer())
            // For example, a string equal to NoAction's value decodes to the NoAction singleton,
            // and any other string s decodes to CustomAction(s).
            return allValues.firstOrNull { it.value == value }
                ?: ActionType.CustomAction(value)
        }

        override fun serialize(encoder: Encoder, value: ActionType) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }

    object StatusSerializer : KSerializer<Status> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        private val allValues by lazy { listOf(Status.StatusThird, Status.StatusSecond, Status.StatusFirst) }

        // Values without a known constant are kept as a custom wrapper.
        override fun deserialize(decoder: Decoder): Status {
            val value = decoder.decodeSerializableValue(String.serializer())
            return allValues.firstOrNull { it.value == value }
                ?: Status.CustomStatus(value)
        }

        /**
         * Only value is written, so a CustomStatus holding a known constant's string is read back
         * as that constant.
         */
        override fun serialize(encoder: Encoder, value: Status) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
}
