/*
 * Models a serializable action whose type is either one of six fixed singletons or a free-form
 * custom string. ActionTypeSerializer writes any type as its plain string value. On reading, it
 * matches the string against the known singletons' values and falls back to a new CustomType, so
 * unrecognised values survive a round trip.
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
 * An action to be performed.
 */
@Serializable
data class Action(
    val name: String,
    val type: ActionType,
    val actionParameters: SubscriptionDetailsDto? = null,
    val parameters: List<TextPair>? = null,
) {
    /**
     * The type of action to perform.
     */
    @Serializable(with = ActionTypeSerializer::class)
    sealed class ActionType(
        val value: String,
    ) {
        object Type12580 : ActionType(value = StringLookup.a(12580))
        object Type12507 : ActionType(value = StringLookup.a(12507))
        object Type12446 : ActionType(value = StringLookup.a(12446))
        object Type12465 : ActionType(value = StringLookup.a(12465))
        object Type12484 : ActionType(value = StringLookup.a(12484))
        object Type11915 : ActionType(value = StringLookup.a(11915))
        /**
         * CustomType is a class, not an object, and overrides no equality, so two CustomType
         * instances holding the same string are not equal, and Action equality follows from that.
         */
        class CustomType(
            value: String,
        ) : ActionType(value = value)

        /**
         * Returns the raw value, the same string the serializer writes.
         */
        override fun toString(): String = value
    }

    /**
     * Serializes an action type as its string value; unknown values become a [ActionType.CustomType].
     */
    object ActionTypeSerializer : KSerializer<ActionType> {
        /**
         * Built on first use; firstOrNull scans it in this order, so if two types shared a value,
         * the earlier one would be returned.
         */
        private val knownTypes by lazy {
            listOf<ActionType>(
                ActionType.Type12580,
                ActionType.Type12507,
                ActionType.Type11915,
                ActionType.Type12484,
                ActionType.Type12446,
                ActionType.Type12465,
            )
        }

        /**
         * Reuses String's descriptor so the type appears in the encoded form as a primitive string
         * rather than a structure.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        /**
         * A string equal to Type12484.value decodes to that singleton, while any other string,
         * including an empty one, becomes a new CustomType holding it unchanged.
         */
        override fun deserialize(decoder: Decoder): ActionType =
            decoder
                .decodeSerializableValue(String.serializer())
                .let { value -> knownTypes.firstOrNull { it.value == value } ?: ActionType.CustomType(value) }

        override fun serialize(
            encoder: Encoder,
            value: ActionType,
        ) = encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
