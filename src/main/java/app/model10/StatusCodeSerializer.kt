/*
 * Encodes a ManagedAccountType as its plain string value and decodes a string back, reusing a
 * predefined instance when one matches.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StatusCodeSerializer : KSerializer<ManagedAccountType> {
    /**
     * Reuses the String descriptor, so a ManagedAccountType appears as a bare string in encoded output.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * Predefined instances compared on decode, built lazily on first use.
     */
    private val knownStatuses by lazy {
        listOf(ManagedAccountType.Empty, ManagedAccountType.Unknown)
    }

    override fun deserialize(decoder: Decoder): ManagedAccountType {
        val s = decoder.decodeSerializableValue(String.serializer())
        // Any string matching neither predefined value, such as an unrecognised status, is wrapped
        // in Custom instead of failing decoding.
        return knownStatuses.find { it.value == s } ?: ManagedAccountType.Custom(s)
    }

    override fun serialize(encoder: Encoder, value: ManagedAccountType) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
