package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KindSerializer : KSerializer<Kind> {
    /**
     * A Kind is carried as a bare string, the same form serialize writes.
     */
    override val descriptor = String.serializer().descriptor
    
    private val knownTypes by lazy {
        listOf(
            Kind.PrimaryKind,
            Kind.QuinaryKind,
            Kind.TertiaryKind,
            Kind.SecondaryKind,
            Kind.QuaternaryKind,
            Kind.SenaryKind
        )
    }
    
    override fun serialize(encoder: Encoder, value: Kind) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
    
    override fun deserialize(decoder: Decoder): Kind {
        val value = decoder.decodeSerializableValue(String.serializer())
        // A string matching no predefined kind becomes CustomKind, so unknown values decode and
        // round-trip instead of failing.
        return knownTypes.find { it.value == value } ?: Kind.CustomKind(value)
    }
}
