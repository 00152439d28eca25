/*
 * Converts Filter values to and from plain strings for kotlinx.serialization: encoding writes the
 * value's string, and decoding compares the string against a fixed list of known Filter instances.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KnownTypeSerializer5 : KSerializer<Filter> {
    override fun serialize(encoder: Encoder, value: Filter) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }

    // Strings that match no known value decode to UnknownType
    override fun deserialize(decoder: Decoder): Filter {
        val value = decoder.decodeSerializableValue(String.serializer())
        // Matching is exact string equality, and the first match in list order is returned.
        return getKnownValues().firstOrNull { it.value == value } ?: Filter.UnknownType(value)
    }

    /**
     * Reusing String's descriptor makes formats treat a Filter as a primitive string.
     */
    override val descriptor: SerialDescriptor =
        String.serializer().descriptor

    /**
     * Built on the first decode and reused afterwards.
     */
    private val knownValues by lazy {
        listOf(Filter.SecondaryType, Filter.PrimaryType)
    }

    @JvmName("knownValueList")
    private fun getKnownValues(): List<Filter> {
        return knownValues
    }
}
