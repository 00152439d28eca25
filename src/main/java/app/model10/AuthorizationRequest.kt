/*
 * Holds a payment authorization request whose request type is written and read as one plain
 * string. Each known type is a singleton carrying a string from StringLookup, and
 * RequestTypeSerializer writes that string. When reading, it returns the first known singleton
 * with an equal string, or otherwise a custom type that keeps the raw text.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Request object for payment authorization.
 *
 * @property amount Requested amount
 * @property merchant Payment requester
 */
@Deprecated("")
@Serializable
data class AuthorizationRequest(
    private val requestId: String,
    private val amount: Money,
    private val merchant: CountryEntry,
    private val accountInformation: BankAccountDetails,
    private val pan: String,
    private val requestType: RequestType,
    private val suggestedRequestTypeDescription: String,
) {
    /**
     * Makes RequestTypeSerializer the serializer for every RequestType value, including the
     * requestType field above.
     */
    @Serializable(with = RequestTypeSerializer::class)
    sealed class RequestType(val value: String) {
        data object RequestTypeKindA : RequestType(StringLookup.get(37158))
        data object RequestTypeKindB : RequestType(StringLookup.get(37174))
        data object RequestTypeKindC : RequestType(StringLookup.get(37161))
        data object RequestTypeKindE : RequestType(StringLookup.get(37226))
        data object RequestTypeKindF : RequestType(StringLookup.get(37675))
        data object RequestTypeKindG : RequestType(StringLookup.get(37687))
        data object RequestTypeKindH : RequestType(StringLookup.get(37699))
        /**
         * Keeps strings that no known kind carries; it is a plain class, so two instances with the
         * same value are not equal.
         */
        class RequestTypeCustom(value: String) : RequestType(value)
        override fun toString() = value
    }

    object RequestTypeSerializer : KSerializer<RequestType> {
        override val descriptor = String.serializer().descriptor

        /**
         * Built lazily, so the singletons are first resolved on the first deserialize call; if two
         * kinds carried the same string, the one listed earlier would win.
         */
        private val allValues by lazy { listOf(
            RequestType.RequestTypeKindG,
            RequestType.RequestTypeKindH,
            RequestType.RequestTypeKindE,
            RequestType.RequestTypeKindA,
            RequestType.RequestTypeKindF,
            RequestType.RequestTypeKindC,
            RequestType.RequestTypeKindB,
        ) }

        /**
         * Writes only the carried string, so a custom value is written back exactly as it was
         * read.
         */
        override fun serialize(encoder: Encoder, enumValue: RequestType) =
            encoder.encodeSerializableValue(String.serializer(), enumValue.value)

        // Values that match no known type are kept as a custom type.
        override fun deserialize(decoder: Decoder): RequestType = decoder.decodeSerializableValue(String.serializer()).let { decodedValue ->
            allValues.firstOrNull { it.value == decodedValue } ?: RequestType.RequestTypeCustom(decodedValue)
        }
    }
}
