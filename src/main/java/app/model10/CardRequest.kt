/*
 * Describes a serializable card request whose requestType is written as a bare string rather than
 * as an object. RequestTypeSerializer turns a decoded string into one of seven fixed objects by
 * matching value, or wraps it in a RequestTypeCustom, so unfamiliar types decode instead of
 * failing. cardProvider is marked @Contextual, so the Json instance must have a serializer
 * registered for ValueType2. amount defaults to null and may be left out of the input.
 */
package app.model10

import app.strings.bk_2
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class CardRequest(
    val requestId: String,
    val merchant: CountryEntry,
    val pan: String,
    @Contextual
    val cardProvider: ValueType2,
    val requestType: RequestType,
    val suggestedRequestTypeDescription: String,
    val amount: Money? = null
) {
    @Serializable(with = RequestTypeSerializer::class)
    sealed class RequestType(val value: String) {
        object RequestTypeOne : RequestType(bk_2.a(32884))
        object RequestTypeTwo : RequestType(bk_2.a(32874))

        // Custom value
        class RequestTypeCustom(value: String) : RequestType(value)

        object RequestTypeThree : RequestType(bk_2.a(32851))
        object RequestTypeFour : RequestType(bk_2.a(32836))
        object RequestTypeFive : RequestType(bk_2.a(32826))
        object RequestTypeSix : RequestType(bk_2.a(32808))
        object RequestTypeSeven: RequestType(bk_2.a(32796))
        /**
         * Returning value lets string templates and logs show the same text that gets serialized.
         */
        override fun toString(): String  = value
    }
    // Serializes a RequestType as its string value; unknown values become a RequestTypeCustom
    object RequestTypeSerializer : KSerializer<RequestType> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        private val knownValues: List<RequestType> by lazy {
            // find returns the first match, so if two objects ever share a value, the one listed
            // earlier wins.
            listOf(RequestType.RequestTypeSix, RequestType.RequestTypeSeven, RequestType.RequestTypeFour, RequestType.RequestTypeOne, RequestType.RequestTypeFive, RequestType.RequestTypeThree, RequestType.RequestTypeTwo)
        }
        override fun deserialize(decoder: Decoder): RequestType {
            val value = decoder.decodeSerializableValue(String.serializer())
            // Neither RequestType nor RequestTypeCustom overrides equals, so compare decoded
            // custom types by value, not with ==.
            return knownValues.find { it.value == value } ?: RequestType.RequestTypeCustom(value)
        }

        override fun serialize(encoder: Encoder, value: RequestType) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }

    }
}
