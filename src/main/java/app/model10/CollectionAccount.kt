/*
 * Holds a serializable collection account whose state is a sealed class encoded as a bare string.
 * CollectionStateSerializer writes a state's value. When reading, it matches the string against
 * the two known singletons and falls back to a CustomState that keeps the raw text, so
 * unrecognized states survive a round trip.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class CollectionAccount(
    val id: String,
    val reference: String,
    val collectorName: String,
    val state: CollectionState,
    @Contextual val lastPaymentDate: LocalDate? = null,
    val lastPaymentAmount: Money? = null

) {
    @Serializable(with = CollectionStateSerializer::class)
    sealed class CollectionState(val value: String) {
        object ActiveState : CollectionState(StringLookup.get(12360))
        object ClosedState : CollectionState(StringLookup.get(12349))
        class CustomState(value: String) : CollectionState(value)

        override fun toString(): String = value
    }

    // Serializes a state as its plain string value; unknown values become CustomState.
    object CollectionStateSerializer : KSerializer<CollectionState> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        /**
         * The lazy list defers touching the singletons, and with them their StringLookup values,
         * until the first decode.
         */
        private val knownStates by lazy {
            listOf(
                CollectionState.ActiveState,
                CollectionState.ClosedState,
            )
        }

        override fun deserialize(decoder: Decoder): CollectionState {
            val stateValue = decoder.decodeSerializableValue(String.serializer())
            // Matching is exact string equality, so a value differing only in case or whitespace
            // becomes a new CustomState.
            return knownStates.find { it.value == stateValue } ?: CollectionState.CustomState(stateValue)
        }

        override fun serialize(encoder: Encoder, value: CollectionState) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
}
