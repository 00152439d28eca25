/*
 * Wraps one identification type that is encoded as a single string. IdentificationTypeSerializer
 * writes the string each type carries. When reading, it returns the first of the four known
 * singletons whose string is equal, or else an IdentificationTypeCustom that holds the raw text.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Identification information block with the model adaptation to the serialization purposes
 */
@Serializable
data class IdentificationBlock(
    val identificationType: IdentificationType
) {
    /**
     * Makes IdentificationTypeSerializer the serializer for identificationType.
     */
    @Serializable(with = IdentificationTypeSerializer::class)
    sealed class IdentificationType(val value: String) {
        data object IdentificationTypeKindB : IdentificationType(StringLookup.get(15827))
        data object IdentificationTypeKindC : IdentificationType(StringLookup.get(15737))
        data object IdentificationTypeKindD : IdentificationType(StringLookup.get(15775))
        data object IdentificationTypeKindE : IdentificationType(StringLookup.get(15935))
        /**
         * Keeps any string that matches no known kind, so unknown values survive reading and
         * writing unchanged.
         */
        class IdentificationTypeCustom(value: String) : IdentificationType(value)
        override fun toString() = value
    }

    object IdentificationTypeSerializer : KSerializer<IdentificationType> {
        /**
         * Reusing the String descriptor makes formats treat this type as a plain string.
         */
        override val descriptor = String.serializer().descriptor

        /**
         * Lazy, so StringLookup values for these kinds are first needed on the first deserialize
         * call; list order decides the match if two kinds share a string.
         */
        private val allValues by lazy { listOf(
            IdentificationType.IdentificationTypeKindE,
            IdentificationType.IdentificationTypeKindC,
            IdentificationType.IdentificationTypeKindD,
            IdentificationType.IdentificationTypeKindB,
        ) }

        override fun serialize(encoder: Encoder, enumValue: IdentificationType) =
            encoder.encodeSerializableValue(String.serializer(), enumValue.value)

        // Values that match no known type are kept as a custom type.
        override fun deserialize(decoder: Decoder): IdentificationType = decoder.decodeSerializableValue(String.serializer()).let { decodedValue ->
            allValues.firstOrNull { it.value == decodedValue } ?: IdentificationType.IdentificationTypeCustom(decodedValue)
        }
    }
}
