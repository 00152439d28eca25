package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object KnownValueSerializer4 : KSerializer<StatusValue> {
    /**
     * Encoded as a bare string, so formats see no wrapper object.
     */
    override val descriptor = String.serializer().descriptor

    /**
     * Built on first use, so option instances aren't touched while this object initializes.
     */
    private val knownValues: List<StatusValue> by lazy {
        listOf(
            StatusValue.NoneOption.instance,
            StatusValue.OtherOption.instance,
            StatusValue.UnknownOption.instance,
        )
    }

    // Strings that match no known value are kept as a custom option.
    override fun deserialize(decoder: Decoder): StatusValue {
        val value = decoder.decodeSerializableValue(String.serializer())
        // A custom option holding a known string reads back as that known option.
        return knownValues.find { it.value == value } ?: StatusValue.CustomOption(value)
    }

    override fun serialize(encoder: Encoder, value: StatusValue) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
