package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KindSerializer5 : KSerializer<Kind> {


    /**
     * A kind is encoded as its bare value, so it reuses the String descriptor.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    override fun deserialize(decoder: Decoder): Kind {
        val value = decoder.decodeSerializableValue(String.serializer())

        // Known kinds are matched by value; anything else becomes a custom kind
        return knownKinds.firstOrNull { it.value == value } ?: Kind.CustomKind(value)
    }

    fun encodeValue(
            encoder: Encoder,
            value: Kind,
    ) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun serialize(
            encoder: Encoder,
            value: Kind,
    ) {
        encodeValue(encoder, value)
    }

    /**
     * Only kinds listed here decode back to their shared objects; any other value decodes as a new
     * CustomKind.
     */
    private val knownKinds: List<Kind> by lazy {
        listOf(
                Kind.Standard,
                Kind.Empty,
        )
    }
}
