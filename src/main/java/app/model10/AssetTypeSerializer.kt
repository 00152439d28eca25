/*
 * Serializes Option as one plain string, its value, through kotlinx.serialization. Decoding
 * compares the incoming string with the value of eight fixed Option objects and takes the first
 * match. Any other string becomes a CustomOption holding that text, so an unknown value is read
 * without error and written back unchanged.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Written and read as a plain string taken from each Option's value.
 */
object AssetTypeSerializer : KSerializer<Option> {
    /**
     * Borrowing String's descriptor means formats see a primitive string, not a structured object.
     */
    override val descriptor: SerialDescriptor
        get() = String.serializer().descriptor

    /**
     * Built lazily on first decode; if two entries shared a value, firstOrNull would return the
     * one listed earlier.
     */
    private val knownTypes by lazy {
        listOf(
            Option.OptionJ,
            Option.OptionI,
            Option.OptionD,
            Option.OptionB,
            Option.OptionF,
            Option.OptionG,
            Option.OptionE,
            Option.OptionA,
        )
    }

    // Unknown values are kept as CustomOption instead of failing
    override fun deserialize(decoder: Decoder): Option {
        // For example, an input matching no listed value, such as "x", becomes CustomOption("x"),
        // which serialize writes back as "x".
        return decoder.decodeSerializableValue(String.serializer()).let { value ->
            knownTypes.firstOrNull { it.value == value }
                ?: Option.CustomOption(value)
        }
    }

    fun encodeValue(encoder: Encoder, value: Option) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun serialize(encoder: Encoder, value: Option) = encodeValue(encoder, value)
}
