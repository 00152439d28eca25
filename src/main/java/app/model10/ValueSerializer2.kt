/*
 * Encodes a Choice as its bare string value and decodes a string back to the matching known
 * Choice, falling back to Choice.Custom for anything else.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ValueSerializer2 : KSerializer<Choice> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * Only ChoiceA and ChoiceC are matched; any other string decodes as Custom.
     */
    private val knownValues by lazy {
        listOf(
            Choice.ChoiceA,
            Choice.ChoiceC,
        )
    }

    override fun deserialize(decoder: Decoder): Choice {
        val value = decoder.decodeSerializableValue(String.serializer())
        // The first known value equal to the string wins; an unmatched string becomes
        // Choice.Custom(value).
        return knownValues.find { it.value == value }
            ?: Choice.Custom(value)
    }

    fun write(encoder: Encoder, value: Choice) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun serialize(encoder: Encoder, value: Choice) {
        write(encoder, value)
    }
}
