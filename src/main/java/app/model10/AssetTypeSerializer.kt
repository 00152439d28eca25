package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Written and read as a plain string taken from each QuestionType's value.
 */
object AssetTypeSerializer : KSerializer<QuestionType> {
    override val descriptor: SerialDescriptor
        get() = String.serializer().descriptor

    /**
     * Built on first use; the first entry whose value matches the decoded string wins.
     */
    private val knownTypes by lazy {
        listOf(
            QuestionType.OptionJ,
            QuestionType.OptionI,
            QuestionType.OptionD,
            QuestionType.OptionB,
            QuestionType.OptionF,
            QuestionType.OptionG,
            QuestionType.OptionE,
            QuestionType.OptionA,
        )
    }

    // Unknown values are kept as CustomOption instead of failing
    override fun deserialize(decoder: Decoder): QuestionType {
        return decoder.decodeSerializableValue(String.serializer()).let { value ->
            knownTypes.firstOrNull { it.value == value }
                ?: QuestionType.CustomOption(value)
        }
    }

    /**
     * A CustomOption holding a known value reads back as that known option.
     */
    fun encodeValue(encoder: Encoder, value: QuestionType) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun serialize(encoder: Encoder, value: QuestionType) = encodeValue(encoder, value)
}
