/*
 * Converts FundType to and from its plain string value. When decoding, the text is compared in
 * order against a fixed list of known fund types. Unmatched text is kept in KindAc so it still
 * encodes back to the same string.
 */
package app.model10

import app.model10.TextToken.*
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FundTypeSerializer : KSerializer<FundType> {
    /**
     * Sharing the String descriptor makes a fund type look like a plain string in the serialized
     * form.
     */
    override val descriptor = String.serializer().descriptor

    /**
     * The list is built once, on first decode. Its order decides which entry wins if two fund
     * types share a value.
     */
    private val knownFundTypes: List<FundType> by lazy {
        listOf(
            KindA,
            KindB,
            KindD,
            KindG,
            KindH,
            KindJ,
            KindI,
            KindO,
            KindQ,
            KindV,
            KindW,
            KindX,
            KindY,
            KindM,
            KindZ,
            KindP,
            KindAa,
            KindE,
            KindAb,
            KindN,
            KindC,
            KindK,
            KindU,
            KindAf,
            KindAd,
            KindAe,
            KindF,
            KindR,
            KindT,
            KindS,
            )  }

    // Values that match no known fund type are kept as a custom fund type.
    override fun deserialize(decoder: Decoder): FundType {
        // The search is a linear, exact string comparison. For example, text equal to KindB's
        // value returns KindB, while unknown text returns KindAc with that text.
        return decoder.decodeSerializableValue(String.serializer())
            .let { encodedCategory -> knownFundTypes.firstOrNull { it.value == encodedCategory } ?: KindAc(encodedCategory) }
    }

    override fun serialize(encoder: Encoder, value: FundType) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
