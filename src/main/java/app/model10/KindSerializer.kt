/*
 * Maps TextValue4 to and from a plain string, so known values decode to their fixed instances and
 * any other string becomes a CustomTextValue holding it.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KindSerializer : KSerializer<TextValue4> {
    /**
     * Known instances are built on first use; if two share a value, find returns the earlier one
     * in this list.
     */
    private val lazyTypes: Lazy<List<TextValue4>> =
        lazy { listOf(TextValue4.TextValueFirst, TextValue4.TextValueThird, TextValue4.TextValueSecond) }
    private val types by lazyTypes

    override val descriptor: SerialDescriptor = String.serializer().descriptor
    override fun deserialize(decoder: Decoder): TextValue4 {
        val result = decoder.decodeSerializableValue(String.serializer())
        // An unrecognised string still decodes instead of failing, and serialize writes it back
        // unchanged.
        return types.find { it.value == result } ?: TextValue4.CustomTextValue(value = result)
    }

    override fun serialize(encoder: Encoder, value: TextValue4) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
