/*
 * Models a pairing request with a binding token, a client public key and an algorithm that is
 * encoded as a plain string. AlgorithmSerializer writes the algorithm's value. On reading, it
 * returns DefaultAlgorithm when the string matches and otherwise wraps the string in a
 * CustomAlgorithm.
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
data class PairingRequest(
    val appToAppBindingToken: String,
    val clientPublicKey: String,
    val algorithm: Algorithm = Algorithm.DefaultAlgorithm
) {
    @Serializable(with = AlgorithmSerializer::class)
    sealed class Algorithm(val value: String) {
        override fun toString() = value

        object DefaultAlgorithm : Algorithm(StringLookup.get(51906))
        class CustomAlgorithm(value: String) : Algorithm(value)
    }

    object AlgorithmSerializer : KSerializer<Algorithm> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        /**
         * Built on first use. find returns the first entry whose value matches, so list order
         * decides ties.
         */
        private val knownAlgorithms: List<Algorithm> by lazy {
            listOf(
                Algorithm.DefaultAlgorithm,
            )
        }

        override fun deserialize(decoder: Decoder): Algorithm {
            val str = decoder.decodeSerializableValue(String.serializer())

            // Only the string is written, so a CustomAlgorithm holding the default's string comes
            // back as DefaultAlgorithm.
            return knownAlgorithms.find { it.value == str } ?: Algorithm.CustomAlgorithm(str)
        }

        override fun serialize(encoder: Encoder, value: Algorithm) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
}
