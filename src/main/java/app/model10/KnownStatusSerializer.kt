/*
 * Encodes every CodeValue as its plain value string and decodes a string back into a CodeValue.
 * Decoding matches the string against a fixed list of predefined options, and any unmatched string
 * becomes a CustomOption so unknown statuses do not fail decoding. The list is built lazily on
 * first use.
 */
package app.model10

import app.model10.CodeValue.*
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A serializer for known status enum values.
 *
 * If the decoded value is not present in the list of known values, then it is interpreted as a new custom string value.
 */
object KnownStatusSerializer : KSerializer<CodeValue> {
    /**
     * Reusing the String descriptor makes formats treat a CodeValue as a primitive string.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    /**
     * Only options in this list can be recognised on decode; an option left out would come back as
     * a CustomOption.
     */
    private val lazyKnownStatuses = lazy {
        listOf(
            OptionAE,
            OptionAG,
            OptionL,
            OptionI,
            OptionX,
            OptionK,
            OptionH,
            OptionM,
            OptionC,
            OptionU,
            OptionP,
            OptionR,
            OptionV,
            OptionQ,
            OptionS,
            OptionT,
            OptionO,
            OptionW,
            OptionD,
            OptionB,
            OptionA,
            OptionAI,
            OptionG,
            OptionE,
            OptionF,
            OptionAA,
            OptionAC,
            OptionAB,
            OptionY,
            OptionAH,
            OptionAD,
            OptionAF,
            OptionJ,
            OptionAK,
            OptionZ
        )
    }
    private val knownStatuses by lazyKnownStatuses

    override fun deserialize(decoder: Decoder): CodeValue {
        val s = decoder.decodeSerializableValue(String.serializer())
        // This is a linear search in list order, so if two options shared a value, the earlier one
        // would win. For example, a string matching no listed value yields CustomOption with that
        // string.
        return knownStatuses.find { it.value == s } ?: CustomOption(s)
    }

    override fun serialize(encoder: Encoder, value: CodeValue) {
        // Only value is written, so known and custom options are encoded the same way.
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
