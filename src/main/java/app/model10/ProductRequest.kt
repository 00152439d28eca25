/*
 * Holds a serializable product request: six string fields plus a RequestType. RequestType is
 * sealed, with two fixed objects and a Custom subclass for any other string. RequestTypeSerializer
 * writes a RequestType as its value string. It reads one back by matching the known values and
 * falls back to Custom. Both toString overrides build text from strLit lookups and field values,
 * and RequestType prints only its raw value.
 */
package app.model10

import app.strings.StringLookup.strLit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The requestType field gets RequestTypeSerializer through the annotation on the sealed class, so
 * it is stored as a bare string.
 */
@Serializable
data class ProductRequest(
    val administrationRequestTypeId: String,
    val requestTypeIdentifier: String,
    val assetId: String,
    val productName: String,
    val productSlogan: String,
    val productPageUrl: String,
    val requestType: RequestType
) {
    /**
     * strLit results alternate with the seven fields in declaration order, eight lookups in all;
     * requestType shows up through its own toString, which is its raw value.
     */
    override fun toString(): String {
        return strLit(7973) + administrationRequestTypeId + strLit(7974) + requestTypeIdentifier +
            strLit(7975) + assetId + strLit(7976) + productName + strLit(7977) + productSlogan +
            strLit(7978) + productPageUrl + strLit(7979) + requestType + strLit(7980)
    }

    /**
     * Any property of this type, not only the one in ProductRequest, uses RequestTypeSerializer.
     */
    @Serializable(with = RequestTypeSerializer::class)
    sealed class RequestType(val value: String) {
        override fun toString(): String {
            return value
        }

        /**
         * The value comes from strLit when the object is first initialized, such as when
         * knownTypes is first built.
         */
        object Default : RequestType(strLit(11404))

        object Alternate : RequestType(strLit(11363))

        /**
         * Equality here is by reference, so two Custom instances with the same value are not
         * equal; compare value instead.
         */
        class Custom(value: String) : RequestType(value)
    }

    object RequestTypeSerializer : KSerializer<RequestType> {
        override val descriptor: SerialDescriptor
            get() = String.serializer().descriptor

        /**
         * Only these two objects are matched by value; any other string is decoded as a new
         * Custom.
         */
        private val knownTypes by lazy {
            listOf(
                RequestType.Alternate,
                RequestType.Default
            )
        }

        // Unknown values are kept as Custom instead of failing
        override fun deserialize(decoder: Decoder): ProductRequest.RequestType {
            // Reads one string, returns the first known object whose value is equal to it, and
            // otherwise wraps the text in Custom.
            return decoder.decodeSerializableValue(String.serializer()).let { value ->
                knownTypes.firstOrNull { it.value == value } ?: ProductRequest.RequestType.Custom(value)
            }
        }

        /**
         * Custom writes back exactly the text it was built from, so unknown values round-trip
         * unchanged.
         */
        fun encodeValue(encoder: Encoder, value: ProductRequest.RequestType) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }

        override fun serialize(encoder: Encoder, value: ProductRequest.RequestType) =
            encodeValue(encoder, value)
    }
}
