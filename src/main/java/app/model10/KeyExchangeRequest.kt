package app.model10

import app.strings.StringLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Request to start a key exchange.
 * @param accesscode The access code
 * @param clientPublicKey The public key generated for the current client
 * @param algorithm [Algorithm] parameter.
 */
@Serializable
data class KeyExchangeRequest(
        val accesscode: String,
        val clientPublicKey: String,
        val algorithm: Algorithm = Algorithm.DefaultAlgorithm
) {

    /**
     * The related algorithm parameters for the key exchange process
     *
     * @see DefaultAlgorithm
     */
    @Serializable(with = AlgorithmSerializer::class)
    sealed class Algorithm(val value: String) {
        override fun toString(): String = value

        /**
         * The default algorithm used for key exchanges
         */
        object DefaultAlgorithm : Algorithm(StringLookup.lookup(37815))

        /**
         * @param algorithmValue The value of the algorithm to be used
         */
        class CustomAlgorithm(algorithmValue: String) : Algorithm(algorithmValue)
    }

    object AlgorithmSerializer : KSerializer<Algorithm> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        /**
         * Lazy, so the default's lookup value is read on first use.
         */
        private val presets: List<Algorithm> by lazy {
            listOf(Algorithm.DefaultAlgorithm)
        }

        /**
         * Only the value string is written. A CustomAlgorithm whose value equals the default's
         * therefore decodes back as DefaultAlgorithm.
         */
        override fun serialize(encoder: Encoder, value: Algorithm) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }

        override fun deserialize(decoder: Decoder): Algorithm {
            val value = decoder.decodeSerializableValue(String.serializer())

            // Only DefaultAlgorithm is a preset. Every other string decodes to CustomAlgorithm, so
            // unknown algorithms round-trip unchanged instead of failing.
            return presets.firstOrNull {
                it.value == value
            } ?: Algorithm.CustomAlgorithm(value)
        }
    }
}
