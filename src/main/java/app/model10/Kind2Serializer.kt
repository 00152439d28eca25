/*
 * Converts Kind2 values to and from a bare string for kotlinx.serialization. serialize writes the
 * value's string; deserialize reads a string and looks it up among six predefined kinds. Any
 * string that matches none of them becomes a CustomKind wrapping it, so decoding does not fail on
 * an unrecognised kind.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object Kind2Serializer : KSerializer<Kind2> {
    /**
     * A Kind2 is carried as a bare string, the same form serialize writes.
     */
    override val descriptor = String.serializer().descriptor
    
    /**
     * Built on first use. deserialize scans this list in order and takes the first kind whose
     * value equals the input, so if two kinds ever shared a string, the earlier one wins.
     */
    private val knownTypes by lazy {
        listOf(
            Kind2.PrimaryKind,
            Kind2.QuinaryKind,
            Kind2.TertiaryKind,
            Kind2.SecondaryKind,
            Kind2.QuaternaryKind,
            Kind2.SenaryKind
        )
    }
    
    override fun serialize(encoder: Encoder, value: Kind2) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
    
    override fun deserialize(decoder: Decoder): Kind2 {
        val value = decoder.decodeSerializableValue(String.serializer())
        return knownTypes.find { it.value == value } ?: Kind2.CustomKind(value)
    }
}
