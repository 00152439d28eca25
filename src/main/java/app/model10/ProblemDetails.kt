/*
 * ProblemDetails holds an error message with an optional title, error code and URI, and has a
 * hand-written kotlinx.serialization serializer. The serializer's descriptor lists four elements:
 * the message is required, and the other three are optional. On decoding, all four elements are
 * read in order if the format decodes sequentially. Otherwise it loops over element indices,
 * records which ones arrived, and rejects input that has no message. On encoding, the message is
 * always written, and the other elements are written only when non-null or when the format asks
 * for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model10

import app.strings.StringDecoder
import java.net.URI
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.Contextual
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(ProblemDetails.ProblemDetailsSerializer::class)
data class ProblemDetails(
    val message: String,
    val title: String? = null,
    @Contextual val code: ErrorCode? = null,
    @Contextual val url: URI? = null
) {

    /**
     * Null title, code or url values are concatenated as the text "null" between the decoded
     * string pieces.
     */
    override fun toString(): String =
        StringDecoder.decode(5016) + message + StringDecoder.decode(5017) + title + StringDecoder.decode(5018) + code +
            StringDecoder.decode(5019) + url + StringDecoder.decode(5020)

    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    object ProblemDetailsSerializer : GeneratedSerializer<ProblemDetails> {
        // Contextual lookup for the code, falling back to PlanTypeSerializer
        @Suppress("UNCHECKED_CAST")
        private val codeSerializer: KSerializer<ErrorCode> =
            ContextualSerializer(ErrorCode::class, PlanTypeSerializer.nullable as KSerializer<ErrorCode>, emptyArray())
        // This serializer has no fallback, so encoding or decoding a non-null URI needs a
        // contextual URI serializer registered in the format's serializers module; otherwise the
        // lookup throws at runtime.
        private val urlSerializer: KSerializer<URI> = ContextualSerializer(URI::class)

        // Element indices 0 to 3 here must match the order in childSerializers, deserialize and
        // serialize. Only index 0 is marked non-optional, because message has no default.
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(StringDecoder.decode(31122), this, 4).apply {
            addElement(StringDecoder.decode(31123), false)
            addElement(StringDecoder.decode(31124), true)
            addElement(StringDecoder.decode(31125), true)
            addElement(StringDecoder.decode(31126), true)
        }

        // The optional elements use nullable wrappers, in the same index order as the descriptor.
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer(),
            String.serializer().nullable,
            codeSerializer.nullable,
            urlSerializer.nullable
        )

        override fun deserialize(decoder: Decoder): ProblemDetails {
            val discriminator: SerialDescriptor = descriptor

            // One bit per element that was read
            var seen = 0
            var message: String? = null
            var title: String? = null
            var code: ErrorCode? = null
            var url: URI? = null
            // The structure opened here must be closed by endStructure before the object is built.
            val input: CompositeDecoder = decoder.beginStructure(discriminator)
            if (input.decodeSequentially()) {
                message = input.decodeStringElement(discriminator, 0)
                title = input.decodeNullableSerializableElement(discriminator, 1, String.serializer(), title)
                code = input.decodeNullableSerializableElement(discriminator, 2, codeSerializer, code)
                url = input.decodeNullableSerializableElement(discriminator, 3, urlSerializer, url)
                // 15 is 1|2|4|8, which marks all four elements as read, so the required-message
                // check below passes.
                seen = 15
            } else {
                var decodeElementIndex = true
                while (decodeElementIndex) {
                    // Elements may come in any order or be absent. A repeated index overwrites the
                    // earlier value, DECODE_DONE ends the loop, and any index above 3 throws.
                    when (val index = input.decodeElementIndex(discriminator)) {
                        0 -> {
                            message = input.decodeStringElement(discriminator, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            title = input.decodeNullableSerializableElement(discriminator, 1, String.serializer(), title)
                            seen = seen or 2
                        }
                        2 -> {
                            code = input.decodeNullableSerializableElement(discriminator, 2, codeSerializer, code)
                            seen = seen or 4
                        }
                        3 -> {
                            url = input.decodeNullableSerializableElement(discriminator, 3, urlSerializer, url)
                            seen = seen or 8
                        }
                        CompositeDecoder.DECODE_DONE -> decodeElementIndex = false
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            input.endStructure(discriminator)
            // The message element is required
            if ((seen and 1) != 1) {
                throwMissingFieldException(seen, 1, discriminator)
            }
            // The non-null assertion holds here, because bit 1 is set only after
            // decodeStringElement has assigned a String.
            return ProblemDetails(message!!, title, code, url)
        }

        override fun serialize(encoder: Encoder, value: ProblemDetails) {
            val output: CompositeEncoder = encoder.beginStructure(descriptor)
            output.encodeStringElement(descriptor, 0, value.message)
            // For a format that does not encode defaults, a null element is left out entirely. For
            // example, ProblemDetails("x") writes only element 0, and decoding that output
            // restores the nulls from the loop's initial values.
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.title != null) output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.title)
            if (output.shouldEncodeElementDefault(descriptor, 2) || value.code != null) output.encodeNullableSerializableElement(descriptor, 2, codeSerializer, value.code)
            if (output.shouldEncodeElementDefault(descriptor, 3) || value.url != null) output.encodeNullableSerializableElement(descriptor, 3, urlSerializer, value.url)
            // This closes the structure opened by beginStructure and must come after all element
            // writes.
            output.endStructure(descriptor)
        }
    }
}
