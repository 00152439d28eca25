/*
 * Converts AccessType to and from a single string: encoding writes its value, and decoding matches
 * the string against the known instances or otherwise wraps it in AccessType.Custom.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ChoiceSerializer : KSerializer<AccessType> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * Order matters on decode: firstOrNull returns the first instance whose value equals the
     * input.
     */
    private val choices by lazy {
        listOf(
            AccessType.Standard.instance,
            AccessType.Alternate.instance
        )
    }

    override fun deserialize(decoder: Decoder): AccessType {
        val value = decoder.decodeSerializableValue(String.serializer())
        // Unknown values are kept as a custom access type instead of failing
        return choices.firstOrNull { it.value == value } ?: AccessType.Custom(value)
    }

    override fun serialize(encoder: Encoder, value: AccessType) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
