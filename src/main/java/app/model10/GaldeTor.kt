/*
 * Carries a beneficiary name with an old and a new IBAN, and gives the class a hand-written
 * kotlinx.serialization serializer. Its class and field names, like the toString text, come from
 * the bk_2 string table. The three strings map to element indices 0, 1 and 2 in the descriptor,
 * and serialize and deserialize both rely on that same order. Deserialize records each field it
 * reads as one bit of a mask and builds the object only when all three bits are set. The file
 * suppression allows the call to the library's internal throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model10

import app.strings.bk_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = GaldeTor.Serializer::class)
data class GaldeTor(

    /**
     * The name of the beneficiary.
     */
    val beneficiaryName: String,
    /**
     * The IBAN of the old banking account.
     */
    val oldBeneficiaryIban: String,
    /**
     * The IBAN of the new banking account.
     */
    val newBeneficiaryIban: String
    )
{
    override fun toString() =
        bk_2.a(4548) + beneficiaryName +
        bk_2.a(4549) + oldBeneficiaryIban +
        bk_2.a(4550) + newBeneficiaryIban +
        bk_2.a(4551)

    // Written out so that the serial names come from the string table
    @OptIn(InternalSerializationApi::class)
    object Serializer : KSerializer<GaldeTor> {
        // The element order here fixes the indices used in both methods below, so reordering these
        // lines changes which field each index decodes into.
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor(bk_2.a(19598)) {
            element<String>(bk_2.a(19599))
            element<String>(bk_2.a(19600))
            element<String>(bk_2.a(19601))
        }

        override fun deserialize(decoder: Decoder): GaldeTor {
            val input = decoder.beginStructure(descriptor)
            var beneficiaryName: String? = null
            var oldBeneficiaryIban: String? = null
            var newBeneficiaryIban: String? = null
            // Bit 1 marks the name, bit 2 the old IBAN and bit 4 the new IBAN, so 7 means all
            // three have been read.
            var seen = 0
            if (input.decodeSequentially()) {
                beneficiaryName = input.decodeStringElement(descriptor, 0)
                oldBeneficiaryIban = input.decodeStringElement(descriptor, 1)
                newBeneficiaryIban = input.decodeStringElement(descriptor, 2)
                // The sequential path reads every element in order, so all three bits are set at
                // once.
                seen = 7
            } else {
                while (true) {
                    // Keyed input may list fields in any order or repeat them. A repeat overwrites
                    // the earlier value and sets the same bit again.
                    when (val index = input.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            beneficiaryName = input.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            oldBeneficiaryIban = input.decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        2 -> {
                            newBeneficiaryIban = input.decodeStringElement(descriptor, 2)
                            seen = seen or 4
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            input.endStructure(descriptor)
            // For example, input with only the name and the new IBAN gives seen 1 or 4 = 5, and 5
            // and 7 is 5, so this throws and reports the old IBAN as missing.
            if ((seen and 7) != 7) {
                throwMissingFieldException(seen, 7, descriptor)
            }
            // All three values are non-null here because the mask check passed.
            return GaldeTor(beneficiaryName!!, oldBeneficiaryIban!!, newBeneficiaryIban!!)
        }

        override fun serialize(encoder: Encoder, value: GaldeTor) {
            val output = encoder.beginStructure(descriptor)
            // Fields are written in descriptor index order, the same order the sequential decoding
            // path expects.
            output.encodeStringElement(descriptor, 0, value.beneficiaryName)
            output.encodeStringElement(descriptor, 1, value.oldBeneficiaryIban)
            output.encodeStringElement(descriptor, 2, value.newBeneficiaryIban)
            output.endStructure(descriptor)
        }
    }
}
