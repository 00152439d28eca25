package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ChoiceKeySerializer : KSerializer<Metric> {
    /**
     * Described as a plain string, so each Metric is written as its bare key.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * Built on first use. If two choices share a key, the first listed wins.
     */
    private val knownChoices by lazy {
        listOf(
            Metric.OptionA,
            Metric.OptionO,
            Metric.OptionQ,
            Metric.OptionG,
            Metric.OptionE,
            Metric.OptionH,
            Metric.OptionI,
            Metric.OptionB,
            Metric.OptionJ,
            Metric.OptionL,
            Metric.OptionF,
            Metric.OptionP,
            Metric.OptionM,
            Metric.OptionD,
            Metric.OptionK
        )
    }

    /**
     * Never fails on an unrecognized key. The raw string is kept in Metric.OptionN instead.
     */
    override fun deserialize(decoder: Decoder): Metric {
        val s = decoder.decodeSerializableValue(String.serializer())
        // Keys that match no known choice are kept as an unknown value
        return knownChoices.firstOrNull { it.value == s } ?: Metric.OptionN(s)
    }

    fun encodeValue(encoder: Encoder, value: Metric) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun serialize(encoder: Encoder, value: Metric) {
        encodeValue(encoder, value)
    }
}
