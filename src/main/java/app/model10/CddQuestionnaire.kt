/*
 * Holds a list of answers and converts it to and from any kotlinx.serialization format through a
 * hand-written serializer. Its class and element names, like the toString text, are looked up in
 * the bk_2 string table. Serialize writes the single element at index 0. Deserialize reads that
 * element either in one sequential pass or by looping over element indices, then requires that it
 * was present before building the object. The file-level suppression lets the code call
 * throwMissingFieldException from the library's internal package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model10

import app.strings.bk_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = CddQuestionnaire.Serializer::class)
data class CddQuestionnaire(

    /**
     * Question answers
     */
    val cddQuestionnaireAnswers: List<FrameProcessor>
    )
{
    override fun toString() =
        bk_2.a(4718) + cddQuestionnaireAnswers +
        bk_2.a(4719)

    // Written out so that the serial names come from the string table
    @OptIn(InternalSerializationApi::class)
    object Serializer : KSerializer<CddQuestionnaire> {
        // Built once and shared by the descriptor, the decoder and the encoder, so all three agree
        // on the shape of the list element.
        private val answersSerializer = ListSerializer(FrameProcessor.serializer())

        override val descriptor: SerialDescriptor = buildClassSerialDescriptor(bk_2.a(39181)) {
            element(bk_2.a(39182), answersSerializer.descriptor)
        }

        override fun deserialize(decoder: Decoder): CddQuestionnaire {
            val input = decoder.beginStructure(descriptor)
            var answers: List<FrameProcessor>? = null
            // Bit mask of elements read so far; bit 1 stands for element 0.
            var seen = 0
            // Formats that support sequential decoding deliver every element in declaration order,
            // so this path skips the index loop and marks the element as read directly.
            if (input.decodeSequentially()) {
                answers = input.decodeSerializableElement(descriptor, 0, answersSerializer, null)
                seen = 1
            } else {
                while (true) {
                    when (val index = input.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            // Passing the earlier value hands it to the list serializer when the
                            // field appears more than once in the input.
                            answers = input.decodeSerializableElement(descriptor, 0, answersSerializer, answers)
                            seen = 1
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            input.endStructure(descriptor)
            // With the field absent, for example an empty object, seen stays 0 and 0 and 1 is 0,
            // so this throws a MissingFieldException for the element instead of reaching the !!
            // below.
            if ((seen and 1) != 1) {
                throwMissingFieldException(seen, 1, descriptor)
            }
            // The mask check above guarantees element 0 was decoded, so answers is non-null here.
            return CddQuestionnaire(answers!!)
        }

        override fun serialize(encoder: Encoder, value: CddQuestionnaire) {
            val output = encoder.beginStructure(descriptor)
            output.encodeSerializableElement(descriptor, 0, answersSerializer, value.cddQuestionnaireAnswers)
            output.endStructure(descriptor)
        }
    }
}
