/*
 * Converts a Kind to and from a plain string. Decoding matches the string against the known kinds'
 * values and falls back to a custom kind, and encoding emits only the kind's value.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KnownValueSerializer3 : KSerializer<Kind> {

    /**
     * Borrowing the string descriptor makes a kind serialize as a primitive string.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    private val knownValues by lazy {
        listOf(
            Kind.Empty, Kind.Dash, Kind.Number, Kind.Unknown, Kind.Blank
        )
    }

    // Values not in the known list are kept as custom kinds
    override fun deserialize(decoder: Decoder): Kind {
        val value = decoder.decodeSerializableValue(String.serializer())
        // The first match in list order wins, starting with Empty.
        return knownValues.find{ it.value == value } ?: Kind.Custom(value)
    }

    fun encode(encoder: Encoder, value: Kind) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
    override fun serialize(encoder: Encoder, value: Kind) = encode(encoder, value)

}
