/*
 * Pairs an active wallet ID with a stable hardware ID and serializes them through a hand-written
 * kotlinx.serialization serializer. Its names, like the toString text, are read from the bk_2
 * string table. Both strings are plain elements at indices 0 and 1. Serialize writes them in that
 * order, and deserialize accepts them either sequentially or keyed in any order. A two-bit mask
 * tracks which values were read, and the object is constructed only after both are confirmed
 * present. The file suppression permits the call to the library's internal
 * throwMissingFieldException.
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

@Serializable(with = WalletDevice.Serializer::class)
data class WalletDevice(

    /**
     * The ID of the active wallet
     */
    val activeWalletId: String,
     /**
     * Stable hardware ID
     */
    val stableHardwareId: String
         )
{
    override fun toString() =
        bk_2.a(4611) + activeWalletId +
        bk_2.a(4612) + stableHardwareId +
        bk_2.a(4613)

    // Written out so that the serial names come from the string table
    @OptIn(InternalSerializationApi::class)
    object Serializer : KSerializer<WalletDevice> {
        // Index 0 is the wallet ID and index 1 is the hardware ID, and the decode and encode calls
        // below use these indices directly.
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor(bk_2.a(10485)) {
            element<String>(bk_2.a(10486))
            element<String>(bk_2.a(10487))
        }

        override fun deserialize(decoder: Decoder): WalletDevice {
            val input = decoder.beginStructure(descriptor)
            var activeWalletId: String? = null
            var stableHardwareId: String? = null
            // Bit 1 stands for the wallet ID and bit 2 for the hardware ID, so 3 means the input
            // was complete.
            var seen = 0
            if (input.decodeSequentially()) {
                activeWalletId = input.decodeStringElement(descriptor, 0)
                stableHardwareId = input.decodeStringElement(descriptor, 1)
                // The sequential path reads both elements, so both bits are set together.
                seen = 3
            } else {
                while (true) {
                    // Any index other than 0, 1 or DECODE_DONE ends decoding with an
                    // UnknownFieldException.
                    when (val index = input.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            activeWalletId = input.decodeStringElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            stableHardwareId = input.decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            input.endStructure(descriptor)
            // For example, input with only the hardware ID gives seen 2, and 2 and 3 is 2, so this
            // throws and names the wallet ID as missing.
            if ((seen and 3) != 3) {
                throwMissingFieldException(seen, 3, descriptor)
            }
            // Both values are non-null here because the mask check passed.
            return WalletDevice(activeWalletId!!, stableHardwareId!!)
        }

        override fun serialize(encoder: Encoder, value: WalletDevice) {
            // Values are written in index order, matching the descriptor and the sequential
            // decoding path.
            val output = encoder.beginStructure(descriptor)
            output.encodeStringElement(descriptor, 0, value.activeWalletId)
            output.encodeStringElement(descriptor, 1, value.stableHardwareId)
            output.endStructure(descriptor)
        }
    }
}
