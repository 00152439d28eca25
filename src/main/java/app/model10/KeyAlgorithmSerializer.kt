/*
 * Encodes ValueType as a bare string and decodes it back, matching known entries by value so
 * unmatched strings round-trip unchanged as Custom.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KeyAlgorithmSerializer : KSerializer<ValueType> {
    /**
     * Built lazily on first use; on duplicate values, find returns the earlier entry.
     */
    private val knownAlgorithms by lazy {
        listOf(
            ValueType.Alpha,
            ValueType.Beta, ValueType.Gamma, ValueType.Delta, ValueType.Epsilon,
            ValueType.Zeta, ValueType.Eta, ValueType.Theta, ValueType.Iota,
            ValueType.Kappa, ValueType.Lambda)
    }
    /**
     * Reuses the string descriptor, so formats treat the field as a primitive string.
     */
    override val descriptor = String.serializer().descriptor
    // Values that match no known entry are kept as custom ones
    override fun deserialize(decoder: Decoder): ValueType = decoder.decodeSerializableValue(String.serializer()).let { name ->
        knownAlgorithms.find { it.value == name } ?:
        ValueType.Custom(name)
    }
    override fun serialize(encoder: Encoder, value: ValueType) = encoder.encodeSerializableValue(String.serializer(), value.value)
}
