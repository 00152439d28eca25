/*
 * Models a privacy request as a serializable value: a UUID, a name, three Mode statuses, an access
 * code status and an optional masked email. The UUID and Mode fields are @Contextual, so the
 * serializers module in use must supply their serializers. Equality, hashing and the string form
 * cover all seven fields. The access code status goes on the wire as its bare string, and a custom
 * serializer maps known strings back to fixed objects.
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
class PrivacyRequest(
    @Contextual private val requestPrivateUUID: UUID,
    private val fullName: String,
    @Contextual private val personalDataStatus: Mode,
    @Contextual private val identificationStatus: Mode,
    @Contextual private val acceptTerms: Mode,
    private val accessCodeStatus: AccessCodeStatus,
    private val maskedEmail: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivacyRequest) return false

        if (requestPrivateUUID != other.requestPrivateUUID) return false
        if (fullName != other.fullName) return false
        if (personalDataStatus != other.personalDataStatus) return false
        if (identificationStatus != other.identificationStatus) return false
        if (acceptTerms != other.acceptTerms) return false
        if (accessCodeStatus != other.accessCodeStatus) return false
        if (maskedEmail != other.maskedEmail) return false

        return true
    }

    override fun hashCode(): Int {
        // Only maskedEmail can be null, so it alone falls back to 0. Every other field's hash is
        // folded in with the 31 multiplier in declaration order.
        var result = requestPrivateUUID.hashCode()
        result = 31 * result + fullName.hashCode()
        result = 31 * result + personalDataStatus.hashCode()
        result = 31 * result + identificationStatus.hashCode()
        result = 31 * result + acceptTerms.hashCode()
        result = 31 * result + accessCodeStatus.hashCode()
        result = 31 * result + (maskedEmail?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return StringLookup.get(11396) + requestPrivateUUID + StringLookup.get(11397) + fullName +
            StringLookup.get(11398) + personalDataStatus + StringLookup.get(11399) + identificationStatus +
            StringLookup.get(11400) + acceptTerms + StringLookup.get(11401) + accessCodeStatus +
            StringLookup.get(11402) + maskedEmail + StringLookup.get(11403)
    }

    /**
     * Statuses are compared as objects, not by their strings, in the equality check above.
     */
    @Serializable(with = AccessCodeStatusSerializer::class)
    sealed class AccessCodeStatus(val value: String) {
        object DefaultAccessCodeStatus : AccessCodeStatus(StringLookup.get(36756))
        object AlternateAccessCodeStatus : AccessCodeStatus(StringLookup.get(36825))
        /**
         * Carries any string that matches neither fixed status, so decoding never rejects an
         * unknown value.
         */
        class CustomAccessCodeStatus(value: String): AccessCodeStatus(value)

        override fun toString() = value
    }

    object AccessCodeStatusSerializer: KSerializer<AccessCodeStatus> {
        /**
         * The list is built on first access. Its order decides which object wins if both fixed
         * statuses resolve to the same string.
         */
        private val statuses: List<AccessCodeStatus> by lazy {
            listOf(AccessCodeStatus.AlternateAccessCodeStatus, AccessCodeStatus.DefaultAccessCodeStatus)
        }

        /**
         * Reusing the String descriptor makes the status appear on the wire as a plain string
         * rather than as a structured object.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        // Unknown values are kept as a custom status instead of failing.
        override fun deserialize(decoder: Decoder): AccessCodeStatus {
            val v = decoder.decodeSerializableValue(String.serializer())
            // A value equal to a fixed status's string returns that shared object. Anything else,
            // including an empty string, becomes a new custom status holding the raw text.
            return statuses.firstOrNull { it.value == v } ?: AccessCodeStatus.CustomAccessCodeStatus(v)
        }

        override fun serialize(encoder: Encoder, value: AccessCodeStatus) {
            // Writes only the string, so a fixed status round-trips to the same object and a
            // custom one to a new custom status with the same text.
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
}
