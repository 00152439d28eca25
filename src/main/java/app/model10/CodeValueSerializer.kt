/*
 * Encodes StringEnum as a bare string: serialize writes its value, and deserialize looks the
 * decoded string up among three known constants before falling back.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CodeValueSerializer : KSerializer<StringEnum> {
    /**
     * Borrowing String's descriptor makes formats treat this type as a primitive string.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    private val knownValues: List<StringEnum> by lazy {
        listOf(StringEnum.FirstValue, StringEnum.SecondValue, StringEnum.ThirdValue)
    }

    // Unknown codes are kept as a custom value instead of failing.
    override fun deserialize(decoder: Decoder): StringEnum {
        val s = decoder.decodeSerializableValue(String.serializer())
        // The match is exact and case-sensitive, so a differently cased code becomes a custom
        // value.
        return knownValues.firstOrNull { it.value == s }
            ?: StringEnum.CustomValue(s)
    }

    override fun serialize(encoder: Encoder, value: StringEnum) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
