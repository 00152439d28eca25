/*
 * Maps CodeValue3 to and from its bare string value, keeping unrecognised status strings as a
 * custom case so decoding does not fail.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StatusSerializer2 : KSerializer<CodeValue3> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor

    // A string is decoded as a known singleton whose `value` matches,
    // falling back to CodeValueCustom(incomingValue) for anything unrecognised.
    private val knownStatuses by lazy {
        // List order sets match priority: if two singletons shared a value, the earlier entry,
        // starting with CodeValueSecond, would be returned.
        listOf<CodeValue3>(
            CodeValue3.CodeValueSecond,
            CodeValue3.CodeValueThird,
            CodeValue3.CodeValueFirst,
            CodeValue3.CodeValueFourth,
        )
    }

    override fun serialize(encoder: Encoder, value: CodeValue3) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun deserialize(decoder: Decoder): CodeValue3 {
        // A token that is not a string fails here, before any matching.
        val incomingValue = decoder.decodeSerializableValue(String.serializer())
        // Equality is case-sensitive, so a differently cased status becomes a custom value.
        return knownStatuses.firstOrNull { it.value == incomingValue }
            ?: CodeValue3.CodeValueCustom(incomingValue)
    }
}
