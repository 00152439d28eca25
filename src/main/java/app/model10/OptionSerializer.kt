/*
 * Converts Choice4 to and from a bare string: decoding returns the ChoiceOther or
 * ChoiceUnspecified instance whose value matches, otherwise wraps the text in ChoiceCustom;
 * encoding writes only value.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OptionSerializer : KSerializer<Choice4> {
    override val descriptor = String.serializer().descriptor

    override fun deserialize(decoder: Decoder) = decoder
        .decodeSerializableValue(String.serializer())
        .let { s -> knownOptions.find { it.value == s } ?: Choice4.ChoiceCustom(s) }

    override fun serialize(encoder: Encoder, value: Choice4) = encoder.encodeSerializableValue(String.serializer(), value.value)

    private val knownOptions by lazy {
        listOf(Choice4.ChoiceOther.instance, Choice4.ChoiceUnspecified.instance)
    }
}
