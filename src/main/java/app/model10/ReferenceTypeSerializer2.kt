/*
 * Converts Label10 to and from a bare string, matching decoded strings against three fixed labels
 * and writing back only the label's value.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ReferenceTypeSerializer2 : KSerializer<Label10> {
    override val descriptor: SerialDescriptor
        get() = String.Companion.serializer().descriptor

    private val values by lazy {
        listOf(Label10.FixedLabelC, Label10.FixedLabelB, Label10.FixedLabelA)
    }

    // Unknown values are kept as a custom label instead of failing
    override fun deserialize(decoder: Decoder): Label10 {
        val value = decoder.decodeSerializableValue(String.Companion.serializer())
        // For example, a string matching none of the three becomes a CustomLabel with that string,
        // and encoding it gives the same string back.
        return values.find { it.value == value } ?: Label10.CustomLabel(value)
    }

    override fun serialize(encoder: Encoder, value: Label10) {
        encoder.encodeSerializableValue(String.Companion.serializer(), value.value)
    }
}
