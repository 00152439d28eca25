package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StringValue5Serializer : KSerializer<StringValue5> {
    /**
     * Shares String's descriptor, so formats treat a StringValue5 as a plain string.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor
    private val knownValues by lazy { listOf(StringValue5.NoneValue, StringValue5.DefaultValue) }
    /**
     * Unmatched strings become CustomValue, so unknown values survive a round trip unchanged.
     */
    override fun deserialize(decoder: Decoder): StringValue5 =
        decoder.decodeSerializableValue(String.serializer()).let { str ->
            knownValues.firstOrNull { it.value == str } ?: StringValue5.CustomValue(str)
        }

    override fun serialize(
        encoder: Encoder,
        value: StringValue5
    ): Unit = encoder.encodeSerializableValue(String.serializer(), value.value)
}
