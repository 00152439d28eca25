/*
 * Describes a serializable cipher request whose algorithm and padding are open sets, each either a
 * known constant or a custom string. The two nested serializers write each one as its bare string
 * value. On reading, they match the string against the known constants before wrapping it in a
 * custom subclass. The format and encoding fields are contextual, so their serializers must be
 * registered in the module used to encode or decode.
 */
package app.model10

import app.strings.bk_2
import kotlinx.serialization.Contextual
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Algorithm and padding fall back to their Default constants when absent from input, while data
 * and format have no default and must be present.
 */
@kotlinx.serialization.Serializable
data class CipherRequest(
    val algorithm: Algorithm = Algorithm.DefaultAlgorithm,
    val padding: Padding = Padding.DefaultPadding,
    val data: String,
    @Contextual val format: LabelType,
    val signature: String? = null,
    @Contextual val encoding: Choice3? = null,
) {
    @Serializable(with = PaddingSerializer::class)
    sealed class Padding(val value: String) {
        object AlternatePadding : Padding(bk_2.a(53199))
        object DefaultPadding : Padding(bk_2.a(53061))
        /**
         * A CustomPadding whose value equals a known constant's value decodes back as that
         * constant rather than as CustomPadding.
         */
        class CustomPadding(value: String) : Padding(value)
        override fun toString(): String = value
    }

    @Serializable(with = AlgorithmSerializer::class)
    sealed class Algorithm(val value: String) {
        object DefaultAlgorithm : Algorithm(bk_2.a(22803))
        class CustomAlgorithm(value: String) : Algorithm(value)
        override fun toString(): String = value
    }

    // Encodes as the plain value; unknown values become CustomPadding
    object PaddingSerializer : KSerializer<Padding> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor
        /**
         * Built on first deserialize, and firstOrNull returns the first constant whose value
         * matches the decoded string exactly.
         */
        private val known by lazy { listOf(Padding.DefaultPadding, Padding.AlternatePadding) }

        override fun deserialize(decoder: Decoder): Padding {
            val value = decoder.decodeSerializableValue(String.serializer())
            return known.firstOrNull { it.value == value } ?: Padding.CustomPadding(value)
        }

        override fun serialize(encoder: Encoder, value: Padding) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }

    // Encodes as the plain value; unknown values become CustomAlgorithm
    object AlgorithmSerializer : KSerializer<Algorithm> {
        override val descriptor: SerialDescriptor = String.serializer().descriptor
        /**
         * Holds only DefaultAlgorithm, so every other string decodes as CustomAlgorithm.
         */
        private val known by lazy { listOf(Algorithm.DefaultAlgorithm) }

        override fun deserialize(decoder: Decoder): Algorithm {
            val value = decoder.decodeSerializableValue(String.serializer())
            return known.firstOrNull { it.value == value } ?: Algorithm.CustomAlgorithm(value)
        }

        override fun serialize(encoder: Encoder, value: Algorithm) {
            encoder.encodeSerializableValue(String.serializer(), value.value)
        }
    }
}
