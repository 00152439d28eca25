/*
 * Serializable client registration carrying personal details, a client public key and a key
 * algorithm. AlgorithmSerializer writes the algorithm as its bare string value. On reading, a
 * string equal to the default's value maps back to the shared object, and any other string is
 * wrapped in a custom instance. birthDate needs a contextual LocalDate serializer registered with
 * the format in use.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class ClientRegistration(
    val forenames: String,
    val surname: String,
    val email: String,
    @Contextual val birthDate: LocalDate,
    val clientPublicKey: String,
    val algorithm: Algorithm = Algorithm.DefaultAlgorithm
) {
    @Serializable(with = AlgorithmSerializer::class)
    sealed class Algorithm(val value: String) {
        override fun toString(): String = value
        object DefaultAlgorithm : Algorithm(StringLookup.get(38557))
        class CustomAlgorithm(value: String) : Algorithm(value)
    }

    object AlgorithmSerializer : KSerializer<Algorithm> {
        /**
         * Reusing String's descriptor makes the algorithm appear as a plain string in the encoded
         * form.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        /**
         * Lazy, so DefaultAlgorithm is not touched until the first decode.
         */
        private val algorithmNames = lazy { listOf(Algorithm.DefaultAlgorithm) }
        private val defaultAlgorithms by algorithmNames

        // Values that match no known algorithm are kept as a custom algorithm.
        override fun deserialize(decoder: Decoder): Algorithm {
            val string = decoder.decodeSerializableValue(String.serializer())
            return defaultAlgorithms.find { it.value == string } ?: Algorithm.CustomAlgorithm(string)
        }

        override fun serialize(encoder: Encoder, value: Algorithm) =
            encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
