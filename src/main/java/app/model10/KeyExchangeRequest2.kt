/*
 * A serializable request that carries an access code, a client public key and an algorithm, and
 * compares equal and hashes by all three fields. The algorithm is a sealed type that
 * AlgorithmSerializer writes as a bare string. On reading, a string that matches the default's
 * value gives back the shared DefaultAlgorithm object, and any other string is wrapped in a new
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
class KeyExchangeRequest2(
    val accesscode: String,
    val clientPublicKey: String,

    /**
     * Optional algorithm; defaults to [Algorithm.DefaultAlgorithm] when omitted.
     */
    val algorithm: Algorithm = Algorithm.DefaultAlgorithm,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KeyExchangeRequest2) return false

        if (accesscode != other.accesscode) return false
        if (clientPublicKey != other.clientPublicKey) return false
        if (algorithm != other.algorithm) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accesscode.hashCode()
        // Each field's hash is folded in with the multiplier 31, so order matters: with field
        // hashes 1, 2 and 3 the result is (31*1+2)*31+3 = 1026.
        result = 31 * result + clientPublicKey.hashCode()
        result = 31 * result + algorithm.hashCode()
        return result
    }

    override fun toString(): String {
        return StringLookup.get(26682) + accesscode +
                StringLookup.get(26683) + clientPublicKey +
                StringLookup.get(26684) + algorithm +
                StringLookup.get(26685)
    }

    @Serializable(with = AlgorithmSerializer::class)
    sealed class Algorithm(val value: String) {
        /**
         * Returning the raw value means the request's toString embeds the algorithm's string
         * itself.
         */
        override fun toString(): String = value

        object DefaultAlgorithm : Algorithm(StringLookup.get(7213))

        class CustomAlgorithm(value: String) : Algorithm(value)
    }

    /**
     * Encodes an [Algorithm] as its string value; unknown values decode to [Algorithm.CustomAlgorithm].
     */
    object AlgorithmSerializer : KSerializer<Algorithm> {
        /**
         * Reusing String's descriptor makes formats treat an Algorithm as a plain primitive
         * string.
         */
        override val descriptor: SerialDescriptor = String.serializer().descriptor

        /**
         * Holds the known algorithms that deserialize matches against; it is built on first use.
         */
        private val values by lazy { listOf(Algorithm.DefaultAlgorithm) }

        override fun deserialize(decoder: Decoder): Algorithm {
            val value = decoder.decodeSerializableValue(String.serializer())
            // A string equal to DefaultAlgorithm's value returns that object, and any other string
            // is kept as a CustomAlgorithm, so unknown algorithms round-trip unchanged.
            return values.find { it.value == value } ?: Algorithm.CustomAlgorithm(value)
        }

        override fun serialize(encoder: Encoder, value: Algorithm) {
            // Only the string is written, with no type tag, so a CustomAlgorithm whose value
            // equals the default's reads back as DefaultAlgorithm.
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
}
