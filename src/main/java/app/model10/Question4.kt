/*
 * Models a question whose type is stored as a plain string. QuestionTypeSerializer turns that
 * string into one of two fixed type objects or a CustomType, and writes the held value back, so
 * unknown types survive a round trip.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class Question4(
    val questionType: QuestionType,
    val title: String,
    val description: String,
    val questionTypeOptions: List<QuestionOption>
) {
    @Serializable(with = QuestionTypeSerializer::class)
    sealed class QuestionType(val value: String) {
        override fun toString(): String = value

        /**
         * The stored text for each fixed type comes from StringLookup when the object is first
         * used, so decoding only recognises what that lookup returns.
         */
        object TextType : QuestionType(StringLookup.get(28432))
        object NumberType : QuestionType(StringLookup.get(28466))
        class CustomType(value: String) : QuestionType(value)
    }

    object QuestionTypeSerializer : KSerializer<QuestionType> {
        private val values by lazy { listOf(QuestionType.NumberType, QuestionType.TextType) }
        override val descriptor: SerialDescriptor = String.serializer().descriptor
        /**
         * The match is exact, case-sensitive string equality, and the first of the two fixed types
         * that matches wins.
         */
        override fun deserialize(decoder: Decoder): QuestionType {
            val value = decoder.decodeSerializableValue(String.serializer())
            // Values without a known type are kept as CustomType
            return values.firstOrNull { it.value == value } ?: QuestionType.CustomType(value)
        }

        override fun serialize(encoder: Encoder, value: QuestionType) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
}
