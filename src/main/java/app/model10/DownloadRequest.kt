/*
 * Describes one download request, with id, state, request time, format and optional error, for
 * kotlinx.serialization; the state travels as a bare string through its own serializer, and the
 * timestamp needs a contextual LocalDateTime serializer supplied to the format.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDateTime
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class DownloadRequest(
    val id: String,
    val state: DownloadState,
    @Contextual val localRequestTimestamp: LocalDateTime,
    val downloadFormat: String,
    val errorMessage: String? = null
) {
    @Serializable(with = DownloadStateSerializer::class)
    sealed class DownloadState(val value: String) {
        override fun toString() = value
        object PendingState : DownloadState(StringLookup.decode(19462))
        object RunningState : DownloadState(StringLookup.decode(19450))
        object CompletedState : DownloadState(StringLookup.decode(19444))
        /**
         * Holds any other string; as a plain class it compares by identity, so two instances with
         * equal values are not equal.
         */
        class CustomState(value: String) : DownloadState(value)
    }

    object DownloadStateSerializer : KSerializer<DownloadState> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        /**
         * Lookup order for decoding: the first object whose value matches wins.
         */
        private val states by lazy {
            listOf(
                DownloadState.CompletedState,
                DownloadState.RunningState,
                DownloadState.PendingState
            )
        }

        private fun allStates() = states

        override fun deserialize(decoder: Decoder): DownloadState {
            val value = decoder.decodeSerializableValue(String.serializer())
            // Values that match no known state are kept as a custom state
            return allStates().find { it.value == value }
                ?: DownloadState.CustomState(value)
        }

        override fun serialize(encoder: Encoder, value: DownloadState) {
            // Writes only the string, so a custom state whose value equals a known state's value
            // comes back as that object.
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
}
