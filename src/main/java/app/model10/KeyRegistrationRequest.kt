/*
 * Models a key registration request whose algorithm is written as a plain string;
 * AlgorithmSerializer maps a matching string back to DefaultAlgorithm and any other to
 * CustomAlgorithm.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class KeyRegistrationRequest(
    private val biometricUsage: List<@Contextual DocumentImageValidator>,
    private val clientPublicKey: String? = null,
    private val algorithm: Algorithm? = Algorithm.DefaultAlgorithm,
) {
    @Serializable(with = AlgorithmSerializer::class)
    sealed class Algorithm(val value: String) {
        override fun toString(): String = value
        /**
         * Its value is whatever StringLookup returns for this key, read when the object is first
         * initialized.
         */
        object DefaultAlgorithm : Algorithm(StringLookup.get(32852))
        class CustomAlgorithm(value: String) : Algorithm(value)
    }

    object AlgorithmSerializer : KSerializer<Algorithm> {
        private val knownAlgorithms by lazy { listOf(Algorithm.DefaultAlgorithm) }
        override val descriptor = String.serializer().descriptor
        // Values that match no known algorithm are kept as custom ones
        override fun deserialize(decoder: Decoder): Algorithm = decoder.decodeSerializableValue(String.serializer()).let { name ->
            knownAlgorithms.find { it.value == name } ?:
            Algorithm.CustomAlgorithm(name)
        }
        override fun serialize(encoder: Encoder, value: Algorithm) = encoder.encodeSerializableValue(String.serializer(), value.value)
    }

}
