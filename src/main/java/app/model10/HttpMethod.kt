/*
 * Defines the HTTP request methods as an enum whose string form is the method token, and
 * serializes them through a hand-built enum descriptor. Encoding writes an entry's ordinal, and
 * decoding maps the index back through HttpMethod.entries. The descriptor's element list and the
 * enum's declaration order must therefore stay aligned position by position.
 */
package app.model10

import app.strings.StringDecoder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = HttpMethodSerializer::class)
enum class HttpMethod(
    private val value: kotlin.String
) {
    GET("GET"),
    PUT("PUT"),
    POST("POST"),
    DELETE("DELETE"),
    HEAD("HEAD"),
    CONNECT("CONNECT"),
    OPTIONS("OPTIONS"),
    TRACE("TRACE"),
    PATCH("PATCH");

    /**
     * Returns the method token, for example "PATCH" for PATCH, independently of the serial names
     * the serializer uses.
     */
    override fun toString(): kotlin.String = value

    /** Whether a request of this method may carry a body: every method but GET and HEAD. */
    fun permitsRequestBody(): Boolean = this != GET && this != HEAD
}

// The serial names are only available at runtime, so they are supplied
// through an explicit enum serializer instead of annotations.
object HttpMethodSerializer : KSerializer<HttpMethod> {
    // Serial names of the entries, in declaration order.
    private val serialNames: Array<kotlin.String> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        // There are nine names, one per entry, and position i names the entry with ordinal i,
        // because serialize and deserialize both go by ordinal.
        arrayOf(
            StringDecoder.decode(33461),
            StringDecoder.decode(33462),
            StringDecoder.decode(33463),
            StringDecoder.decode(33464),
            StringDecoder.decode(33465),
            StringDecoder.decode(33466),
            StringDecoder.decode(33467),
            StringDecoder.decode(33459),
            StringDecoder.decode(33460)
        )
    }

    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor by lazy(LazyThreadSafetyMode.PUBLICATION) {
        val enumName = StringDecoder.decode(33468)
        // Each element gets its own OBJECT descriptor named after the enum and the element, joined
        // by a dot.
        buildSerialDescriptor(enumName, SerialKind.ENUM) {
            serialNames.forEach { name ->
                element(name, buildSerialDescriptor("$enumName.$name", StructureKind.OBJECT))
            }
        }
    }

    override fun serialize(encoder: Encoder, value: HttpMethod) {
        // Writes the ordinal; for example, POST is written as 2 and names descriptor element 2.
        encoder.encodeEnum(descriptor, value.ordinal)
    }

    override fun deserialize(decoder: Decoder): HttpMethod {
        val index = decoder.decodeEnum(descriptor)
        val entries = HttpMethod.entries
        // An index outside 0..8, such as 9, is rejected with SerializationException instead of
        // failing on the list lookup.
        if (index !in entries.indices) {
            throw SerializationException("Unknown ${descriptor.serialName} index: $index")
        }
        return entries[index]
    }
}
