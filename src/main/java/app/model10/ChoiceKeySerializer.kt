package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ChoiceKeySerializer : KSerializer<SealedValue> {
    /**
     * Described as a plain string, so each SealedValue is written as its bare key.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * Built on first use. If two choices share a key, the first listed wins.
     */
    private val knownChoices by lazy {
        listOf(
            SealedValue.OptionA,
            SealedValue.OptionO,
            SealedValue.OptionQ,
            SealedValue.OptionG,
            SealedValue.OptionE,
            SealedValue.OptionH,
            SealedValue.OptionI,
            SealedValue.OptionB,
            SealedValue.OptionJ,
            SealedValue.OptionL,
            SealedValue.OptionF,
            SealedValue.OptionP,
            SealedValue.OptionM,
            SealedValue.OptionD,
            SealedValue.OptionK
        )
    }

    /**
     * Never fails on an unrecognized key. The raw string is kept in SealedValue.OptionN instead.
     */
    override fun deserialize(decoder: Decoder): SealedValue {
        val s = decoder.decodeSerializableValue(String.serializer())
        // Keys that match no known choice are kept as an unknown value
        return knownChoices.firstOrNull { it.value == s } ?: SealedValue.OptionN(s)
    }

    fun encodeValue(encoder: Encoder, value: SealedValue) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun serialize(encoder: Encoder, value: SealedValue) {
        encodeValue(encoder, value)
    }
}
