/*
 * Converts Label11 to and from a plain string. Serializing writes the label's value string.
 * Deserializing returns the first known label whose value equals the incoming string, or otherwise
 * wraps it in CustomValue.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ChoiceSerializer4 : KSerializer<Label11> {
    /**
     * Reuses the String descriptor, so formats treat a label as a primitive string.
     */
    override val descriptor = String.serializer().descriptor

    /**
     * Built once, on first access. Order decides which label wins if two labels share a value.
     */
    private val lazyKeys by lazy {
        listOf(
            Label11.ValueA,
            Label11.ValueF,
            Label11.ValueC,
            Label11.ValueD,
            Label11.ValueE,
            )
    }
    private fun getKeys() = lazyKeys

    // Unknown strings are kept as a custom value instead of failing
    override fun deserialize(decoder: Decoder): Label11 {
        val s = decoder.decodeSerializableValue(String.serializer())
        return getKeys().firstOrNull { it.value == s } ?: Label11.CustomValue(s)
    }

    fun encodeValue(encoder: Encoder, value: Label11) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun serialize(encoder: Encoder, value: Label11) {
        encodeValue(encoder, value)
    }
}
