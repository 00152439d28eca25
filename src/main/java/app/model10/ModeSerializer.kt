/*
 * Converts ValueWrapper to and from a plain string. Decoding compares the string with two fixed
 * instances and falls back to CustomValue. Encoding writes only the wrapper's value string.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ModeSerializer : KSerializer<ValueWrapper> {
    override val descriptor: SerialDescriptor = String.serializer().descriptor
    private val modes by lazy { listOf(ValueWrapper.FixedValueC, ValueWrapper.FixedValueB) }

    // Unknown values are wrapped as custom values.
    override fun deserialize(decoder: Decoder): ValueWrapper {
        val value = decoder.decodeSerializableValue(String.serializer())
        // find returns the first match in list order, so if FixedValueC and FixedValueB had the
        // same string, FixedValueC would be returned.
        return modes.find { it.value == value } ?: ValueWrapper.CustomValue(value)
    }

    override fun serialize(encoder: Encoder, value: ValueWrapper) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

}
