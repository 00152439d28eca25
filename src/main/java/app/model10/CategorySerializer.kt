/*
 * Serializes Code as a plain string through its value property; decoding compares the string with
 * the listed categories and wraps any other string in Code.Custom.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CategorySerializer : KSerializer<Code> {

    private val stringDescriptor = String.serializer().descriptor

    /**
     * Reuses the String descriptor, so formats treat this field as a primitive string.
     */
    override val descriptor: SerialDescriptor
        get() = stringDescriptor

    override fun deserialize(decoder: Decoder): Code {
        val value = decoder.decodeSerializableValue(String.serializer())
        // Matching uses exact equality on value, so an unlisted or differently cased string still
        // decodes, as Code.Custom.
        return knownCategories.firstOrNull { it.value == value } ?: Code.Custom(value)
    }

    private fun encodeValue(encoder: Encoder, value: Code) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun serialize(encoder: Encoder, value: Code) {
        encodeValue(encoder, value)
    }

    private val knownCategories by lazy {
        listOf(
            Code.First,
            Code.Second,
            Code.Third,
            Code.Fourth,
        )
    }
}
