/*
 * Encodes a Keyword2 as its plain string value and decodes a string back to the listed variant
 * with an equal value. When nothing matches, decoding falls back to KeywordVariantAF holding the
 * raw string, so unknown strings round-trip unchanged.
 */
package app.model10

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object KnownTypeSerializer4 : KSerializer<Keyword2> {
    /**
     * Reusing the String descriptor makes a keyword appear to formats as a bare string, not a
     * structure.
     */
    override val descriptor: SerialDescriptor = String.serializer().descriptor
    /**
     * Built on first access, which only deserialize makes; KeywordVariantAF is absent because
     * decoding builds it from unmatched text.
     */
    private val knownTypes by lazy {
        listOf(
            Keyword2.KeywordVariantAG,
            Keyword2.KeywordVariantL,
            Keyword2.KeywordVariantG,
            Keyword2.KeywordVariantY,
            Keyword2.KeywordVariantC,
            Keyword2.KeywordVariantZ,
            Keyword2.KeywordVariantAA,
            Keyword2.KeywordVariantI,
            Keyword2.KeywordVariantK,
            Keyword2.KeywordVariantH,
            Keyword2.KeywordVariantJ,
            Keyword2.KeywordVariantD,
            Keyword2.KeywordVariantT,
            Keyword2.KeywordVariantN,
            Keyword2.KeywordVariantW,
            Keyword2.KeywordVariantM,
            Keyword2.KeywordVariantV,
            Keyword2.KeywordVariantR,
            Keyword2.KeywordVariantS,
            Keyword2.KeywordVariantO,
            Keyword2.KeywordVariantU,
            Keyword2.KeywordVariantP,
            Keyword2.KeywordVariantQ,
            Keyword2.KeywordVariantB,
            Keyword2.KeywordVariantX,
            Keyword2.KeywordVariantA,
            Keyword2.KeywordVariantAD,
            Keyword2.KeywordVariantAE,
            Keyword2.KeywordVariantAB,
            Keyword2.KeywordVariantE,
            Keyword2.KeywordVariantAC
        )
    }

    override fun deserialize(decoder: Decoder): Keyword2 {
        val str = decoder.decodeSerializableValue(String.serializer())
        // The first entry in list order with an equal value wins; a string matching no entry
        // becomes KeywordVariantAF(that string).
        return knownTypes.find { it.value == str } ?: Keyword2.KeywordVariantAF(str)
    }

    override fun serialize(encoder: Encoder, value: Keyword2) {
        encoder.encodeSerializableValue(String.serializer(), value.value)
    }
}
