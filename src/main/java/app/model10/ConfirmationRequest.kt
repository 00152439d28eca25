/*
 * Carries a confirmation action that travels as a bare string. ConfirmationSerializer matches that
 * string against two fixed options by value, or wraps any other string in CustomOption. Unknown
 * values therefore decode without failing and encode back unchanged.
 */
package app.model10

import app.strings.StringDecoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class ConfirmationRequest(
    @Serializable(with = ConfirmationSerializer::class) val confirmationAction: Confirmation,
) {

    @Serializable(with = ConfirmationSerializer::class)
    sealed class Confirmation(val value: String) {

        object FirstOption : Confirmation(StringDecoder.decode(37596))

        object SecondOption : Confirmation(StringDecoder.decode(37564))

        // any value that matches none of the known options
        class CustomOption(value: String) : Confirmation(value)

        /**
         * Returns the raw wire string, so string templates show the option value.
         */
        override fun toString(): String = value
    }

    object ConfirmationSerializer : KSerializer<Confirmation> {
        // encoded as a plain string
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        private val options by lazy {
            // List order settles ties: if both options held the same string, find would return
            // FirstOption.
            listOf(Confirmation.FirstOption, Confirmation.SecondOption)
        }

        override fun deserialize(decoder: Decoder): Confirmation {
            // read as string
            val optionId = decoder.decodeSerializableValue(String.serializer())
            // The match is exact and case-sensitive; a string equal to SecondOption.value yields
            // that singleton, and anything else yields a new CustomOption.
            return options.find { it.value == optionId }
                ?: Confirmation.CustomOption(optionId)
        }

        override fun serialize(encoder: Encoder, value: Confirmation) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }

}
