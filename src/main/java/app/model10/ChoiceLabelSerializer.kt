/*
 * Encodes a Level2 as its string value and decodes strings back. Values matching none of the four
 * listed labels fall back to CustomLevel.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ChoiceLabelSerializer : KSerializer<Level2> {

    override val descriptor: SerialDescriptor = String.serializer().descriptor


    /**
     * The lookup runs in list order, so the first label whose value equals the input is returned.
     */
    private val labels by lazy {
        listOf(
            Level2.LevelFourth,
            Level2.LevelThird,
            Level2.LevelFirst,
            Level2.LevelSecond,
        )

    }

    override fun deserialize(decoder: Decoder): Level2 {
        val s = decoder.decodeSerializableValue(String.serializer())
        // Unmatched input keeps its text, for example "abc" becomes CustomLevel("abc").
        return (labels.firstOrNull { it.value == s } ?: Level2.CustomLevel(s))
    }

    override fun serialize(encoder: Encoder, value: Level2) {
        return encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
