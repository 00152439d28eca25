/*
 * Converts Label4 values to and from plain strings for kotlinx.serialization, so the format sees a
 * primitive string. Decoding checks LabelA, LabelC and LabelB in that order, and writing emits
 * value unchanged.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ModeSerializer2 : KSerializer<Label4> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    // Predefined modes matched by their string value; anything else becomes LabelCustom
    private val knownModes: List<Label4> by lazy {
        listOf(
            Label4.LabelA,
            Label4.LabelC,
            Label4.LabelB
        )
    }

    override fun deserialize(decoder: Decoder): Label4 {
        val string = decoder.decodeSerializableValue(String.serializer())
        // A string equal to no listed value, even an empty one, becomes a new LabelCustom wrapping
        // it.
        return knownModes.find { it.value == string } ?: Label4.LabelCustom(string)
    }

    override fun serialize(encoder: Encoder, value: Label4) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
