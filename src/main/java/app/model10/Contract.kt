/*
 * Models a contract whose state is encoded as a plain string. Strings that match a known state
 * decode to its singleton object. Any other string is kept as a CustomContractState, so
 * unrecognized values survive a round trip.
 */
package app.model10

import app.strings.StringLookup
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class Contract(
    val state: ContractState,

    @Contextual
    val contractUUID: UUID? = null,
) {
    @Serializable(with = ContractStateSerializer::class)
    sealed class ContractState(val value: String) {
        object FirstKnownState : ContractState(StringLookup.get(38398))
        object SecondKnownState : ContractState(StringLookup.get(38383))
        class CustomContractState(value: String) : ContractState(value)

        override fun toString(): String = value
    }

    // Custom serializer for sealed classes used as 'enums'
    object ContractStateSerializer : KSerializer<ContractState> {
        /**
         * Reusing the String descriptor makes the state appear as a bare string in the encoded
         * form.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor
        /**
         * The list is built on first use.
         */
        private val knownStates: List<ContractState> by lazy {
            listOf(
                ContractState.FirstKnownState,
                ContractState.SecondKnownState
            )
        }

        override fun deserialize(decoder: Decoder): ContractState {
            val value = decoder.decodeSerializableValue(String.serializer())
            // A value equal to a known state's string returns that object, with the first match
            // winning. Anything else becomes a new CustomContractState.
            return knownStates.find { it.value == value } ?: ContractState.CustomContractState(value)
        }

        override fun serialize(encoder: Encoder, value: ContractState) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }

}
