/*
 * Converts Option3 to a string and back. serialize writes its value; deserialize returns the
 * matching one of two fixed instances, or else a CustomOption holding the raw string.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ProductTypeSerializer: KSerializer<Option3> {
    /**
     * Reusing the String descriptor makes formats treat Option3 as a primitive string, not as an
     * object.
     */
    override val descriptor: SerialDescriptor
        get() = String.serializer().descriptor

    private val knownTypes: List<Option3> by lazy { listOf(Option3.FixedOptionOne.instance, Option3.FixedOptionTwo.instance) }
    override fun deserialize(decoder: Decoder): Option3 {
        val s = decoder.decodeSerializableValue(String.serializer())
        return knownTypes.find { it.value == s } ?: Option3.CustomOption(s)
    }

    override fun serialize(encoder: Encoder, value: Option3) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
