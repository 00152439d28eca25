/*
 * Encodes Status2 as a plain string and decodes it back, matching the four presets by their value
 * and wrapping any other string in Status2.Custom.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TypeKeySerializer : KSerializer<Status2> {

    override val descriptor: SerialDescriptor = String.serializer().descriptor

    private val knownTypes by lazy {
        listOf(Status2.FirstPreset, Status2.SecondPreset, Status2.ThirdPreset, Status2.FourthPreset)
    }

    override fun deserialize(decoder: Decoder): Status2 {
        val raw = decoder.decodeSerializableValue(String.serializer())

        return knownTypes.firstOrNull { it.value == raw }
            ?: Status2.Custom(raw)
    }

    /**
     * This public entry point is also where serialize delegates, so both encode paths write the
     * same string.
     */
    fun encodeKey(encoder: Encoder, value: Status2) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    override fun serialize(encoder: Encoder, value: Status2) = encodeKey(encoder, value)
}
