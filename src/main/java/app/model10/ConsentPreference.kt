/*
 * Holds one consent record that pairs a contextually serialized channel and identification flow
 * with a choice written as a bare string. The choice serializer matches that string against the
 * two fixed options by their looked-up text. Any other string becomes a custom choice, so its text
 * survives a round trip.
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
data class ConsentPreference(
    @Contextual
    val purpose: Channel,
    @Contextual
    val userFlow: IdentificationFlow,
    val choice: ConsentChoice
) {

    @Serializable(ConsentChoiceSerializer::class)
    sealed class ConsentChoice(val value: String) {
        object ChoiceOptionOne : ConsentChoice(StringLookup[46041])
        object ChoiceOptionTwo : ConsentChoice(StringLookup[45955])
        class CustomChoice(value: String) : ConsentChoice(value)

        override fun toString(): String = value
    }

    object ConsentChoiceSerializer : KSerializer<ConsentChoice> {

        /**
         * Reusing the String descriptor makes formats treat a choice as a primitive string, not as
         * a structure.
         */
        override val descriptor: SerialDescriptor =
            String.serializer().descriptor

        /**
         * If both lookups give the same text, deserializing returns ChoiceOptionTwo, because it is
         * listed first.
         */
        private val options by lazy { listOf(ConsentChoice.ChoiceOptionTwo, ConsentChoice.ChoiceOptionOne) }

        // Values that match no known option are kept as a custom choice
        override fun deserialize(decoder: Decoder): ConsentChoice {
            val value: String = decoder.decodeSerializableValue(String.serializer())
            return options.find { it.value == value }
                ?: ConsentChoice.CustomChoice(value)
        }

        override fun serialize(encoder: Encoder, value: ConsentChoice) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }

    }
}
