/*
 * Holds a serializable attestation request whose algorithm is written as a bare string through a
 * custom serializer. On reading, a string equal to the default algorithm's value yields the shared
 * default object, and any other string becomes a new custom algorithm.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class AttestationRequest(
    val serialnumber: String,
    val response: String,
    val token: String,
    val algorithm: Algorithm = Algorithm.DefaultAlgorithm,
) {
    @Serializable(AlgorithmSerializer::class)
    sealed class Algorithm(val value: String) {
        object DefaultAlgorithm : Algorithm(StringLookup.get(41097))

        class CustomAlgorithm(value: String) : Algorithm(value)

        /**
         * CustomAlgorithm is a plain class, so two instances with the same value are not equal.
         */
        override fun toString() = value
    }

    object AlgorithmSerializer : KSerializer<Algorithm> {
        /**
         * Reusing the String descriptor makes the algorithm appear as a plain string, not a nested
         * object.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        /**
         * The list is built on first use, not when the serializer object loads.
         */
        private val algorithms: List<Algorithm> by lazy { listOf(Algorithm.DefaultAlgorithm) }

        // Values that match no known algorithm are kept as custom ones.
        override fun deserialize(decoder: Decoder): Algorithm {
            val value =
                decoder.decodeSerializableValue(String.serializer())
            // Matching is exact and case-sensitive, so a value differing only in letter case
            // becomes a custom algorithm.
            return algorithms.find { it.value == value }
                ?: Algorithm.CustomAlgorithm(value)
        }

        override fun serialize(encoder: Encoder, value: Algorithm) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
}
