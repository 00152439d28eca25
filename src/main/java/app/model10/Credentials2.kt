/*
 * Holds a username, password and algorithm as a serializable record, where the algorithm travels
 * as a plain string through AlgorithmSerializer. Decoding maps that string to DefaultAlgorithm
 * when it matches and otherwise wraps it as CustomAlgorithm.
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
data class Credentials2(
    val username: String,
    val password: String,
    val algorithm: Algorithm = Algorithm.DefaultAlgorithm,
) {
    @Serializable(with = AlgorithmSerializer::class)
    sealed class Algorithm(val value: String) {
        object DefaultAlgorithm : Algorithm(value = StringLookup.get(32951))

        /**
         * Being a plain class, two CustomAlgorithm instances with the same value are not equal, so
         * Credentials2 copies holding them compare unequal.
         */
        class CustomAlgorithm(value: String) : Algorithm(value)

        override fun toString(): String {
            return value
        }
    }

    object AlgorithmSerializer : KSerializer<Algorithm> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        private val algorithmItems: List<Algorithm> by lazy {
            listOf(
                Algorithm.DefaultAlgorithm,
            )
        }

        override fun serialize(
            encoder: Encoder,
            value: Algorithm,
        ) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }

        // Unknown values are kept as a custom algorithm instead of failing.
        override fun deserialize(decoder: Decoder): Algorithm {
            val value = decoder.decodeSerializableValue(String.serializer())
            // For example, a string equal to DefaultAlgorithm's value returns that singleton,
            // while "x" yields a new CustomAlgorithm("x").
            return algorithmItems.firstOrNull { it.value == value }
                ?: Algorithm.CustomAlgorithm(value)
        }
    }

    /**
     * Renders every field, password included, and shows algorithm as its raw value through
     * Algorithm.toString.
     */
    override fun toString(): String {
        return StringLookup.get(23029) + username + StringLookup.get(23030) + password +
            StringLookup.get(23031) + algorithm + StringLookup.get(23032)
    }
}
