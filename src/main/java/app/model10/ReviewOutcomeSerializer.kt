/*
 * Encodes each Answer2 as its bare string and decodes strings back, mapping the four fixed answers
 * to their objects and any other string to a TextAnswer.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ReviewOutcomeSerializer : KSerializer<Answer2> {
    /**
     * Sharing the String descriptor puts each answer on the wire as a plain string.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    private val knownValuesLazy: Lazy<List<Answer2>> = lazy {
        listOf(
            Answer2.NoneAnswer,
            Answer2.FirstAnswer,
            Answer2.SecondAnswer,
            Answer2.ThirdAnswer
        )
    }
    private val knownValues get() = knownValuesLazy.value

    // Values not in the known list are kept as a TextAnswer.
    override fun deserialize(decoder: Decoder): Answer2 {
        val s = decoder.decodeSerializableValue(String.serializer())
        // A TextAnswer whose text equals a fixed value decodes back as that fixed answer.
        return knownValues.firstOrNull { it.value == s } ?: Answer2.TextAnswer(s)
    }

    override fun serialize(encoder: Encoder, value: Answer2) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
