/*
 * Models a serializable consent prompt made of an action, wording, a continue-without-consent flag
 * and an optional purpose. ActionSerializer writes the action as a bare string. When reading, it
 * returns one of three singleton actions, or a Custom action for any other string. The equals,
 * hashCode and toString methods cover the same four properties.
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
class ConsentRequest(
    val action: ConsentAction,

    val wording: NoticeDto,
    val allowContinueWithoutConsent: Boolean,
    @Contextual
    val purpose: Channel? = null,
) {
    @Serializable(with = ActionSerializer::class)
    sealed class ConsentAction(val value: String) {
        object Essential : ConsentAction(StringLookup.lookup(36413))
        object Accept : ConsentAction(StringLookup.lookup(36397))
        object Decline : ConsentAction(StringLookup.lookup(36479))
        /**
         * Custom does not override equals, so two Custom actions are equal only when they are the
         * same instance.
         */
        class Custom(string: String) : ConsentAction(string)

        override fun toString(): String {
            return value
        }
    }

    object ActionSerializer : KSerializer<ConsentAction> {

        private val values: List<ConsentAction> by lazy {
            listOf(
                ConsentAction.Essential,
                ConsentAction.Accept,
                ConsentAction.Decline
            )
        }

        /**
         * The descriptor is the one for String, so formats see the action as a plain string
         * primitive.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        // Known actions are matched by their value; anything else is kept as Custom.
        override fun deserialize(decoder: Decoder): ConsentAction {
            val value = decoder.decodeSerializableValue(String.serializer())
            // For example, a string equal to Accept's value returns the Accept object, while "x"
            // becomes Custom("x"), which serializes back to "x".
            return values.firstOrNull { it.value == value } ?: ConsentAction.Custom(value)
        }

        override fun serialize(encoder: Encoder, value: ConsentAction) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConsentRequest) return false

        if (action != other.action) return false
        if (wording != other.wording) return false
        if (allowContinueWithoutConsent != other.allowContinueWithoutConsent) return false
        if (purpose != other.purpose) return false

        return true
    }

    override fun hashCode(): Int {
        var result = action.hashCode()
        result = 31 * result + wording.hashCode()
        result = 31 * result + (if (allowContinueWithoutConsent) 1 else 0)
        // A null purpose contributes 0, so hashCode stays consistent with equals over all four
        // properties.
        result = 31 * result + (purpose?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringLookup.lookup(54525) + action + StringLookup.lookup(54526) + wording + StringLookup.lookup(54527) + allowContinueWithoutConsent + StringLookup.lookup(54528) + purpose + StringLookup.lookup(54529)
    }
}
