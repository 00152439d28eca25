package app.model10

import app.strings.StringLookup
import java.net.URI
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Redirect response carrying a status and an optional return URL.
 *
 * @property status High-level outcome, represented as a string wrapper type.
 * @property returnUrl Optional URL to return the user to.
 */
@Serializable
data class StatusRedirect(
    val status: Status,
    @Contextual val returnUrl: URI? = null
) {
    
    /**
     * Status for redirect response.
     */
    @Serializable(with = StatusSerializer::class)
    sealed class Status(val value: String) {
        
        /**
         * Status value that matches none of the known ones.
         */
        class CustomStatus(value: String) : Status(value)
        
        /**
         * Returns the raw wire value, so interpolating a status yields that string.
         */
        override fun toString(): String = value
        
        object StatusOne : Status(StringLookup.get(16505))
        object StatusTwo : Status(StringLookup.get(16567))
        object StatusThree : Status(StringLookup.get(16448))
        object StatusFour : Status(StringLookup.get(16744))
        object StatusFive : Status(StringLookup.get(16467))
        object StatusSix : Status(StringLookup.get(16493))
    }
    
    /**
     * Encodes a [Status] as its plain string value; unknown values become [Status.CustomStatus].
     */
    object StatusSerializer : KSerializer<Status> {
        /**
         * Built on first use, so StringLookup is not touched until a status is deserialized. List
         * order decides which status matches first.
         */
        private val knownStatuses by lazy {
            listOf(
                Status.StatusOne,
                Status.StatusTwo,
                Status.StatusThree,
                Status.StatusFour,
                Status.StatusFive,
                Status.StatusSix,
            )
        }
        
        /**
         * Reusing the String descriptor makes a status appear on the wire as a bare string, not an
         * object.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor
        
        override fun serialize(encoder: Encoder, value: Status) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
        
        override fun deserialize(decoder: Decoder): Status {
            val value = decoder.decodeSerializableValue(String.serializer())
            // Unknown text is kept as a CustomStatus rather than rejected, so it serializes back
            // unchanged. If two known statuses share a value, the earlier one in the list wins.
            return knownStatuses.find { it.value == value } ?: Status.CustomStatus(value)
        }
    }
}
