/*
 * Models a closed set of keyword strings, each singleton holding text fetched from StringLookup by
 * number, plus one class that carries any other string. Encoding and decoding go through
 * KnownTypeSerializer4 instead of the generated sealed-class form. toString yields the raw value,
 * so the text is what callers print.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * Naming a serializer here makes kotlinx use it whenever a Keyword2 is encoded or decoded, in
 * place of the default polymorphic handling.
 */
@Serializable(KnownTypeSerializer4::class)
sealed class Keyword2(
    val value: String,
) {
    /** Returns string representation */
    override fun toString(): String = value

    /**
     * Each object's value is looked up when that object is first initialised; objects have one
     * instance per variant and compare by identity.
     */
    object KeywordVariantA : Keyword2(StringLookup.get(254))
    object KeywordVariantB : Keyword2(StringLookup.get(275))
    object KeywordVariantC : Keyword2(StringLookup.get(359))
    object KeywordVariantD : Keyword2(StringLookup.get(402))
    object KeywordVariantE : Keyword2(StringLookup.get(343))
    object KeywordVariantG : Keyword2(StringLookup.get(459))
    object KeywordVariantH : Keyword2(StringLookup.get(465))
    object KeywordVariantI : Keyword2(StringLookup.get(422))
    object KeywordVariantJ : Keyword2(StringLookup.get(442))
    object KeywordVariantK : Keyword2(StringLookup.get(517))
    object KeywordVariantL : Keyword2(StringLookup.get(538))
    object KeywordVariantM : Keyword2(StringLookup.get(537))
    object KeywordVariantN : Keyword2(StringLookup.get(470))
    object KeywordVariantO : Keyword2(StringLookup.get(486))
    object KeywordVariantP : Keyword2(StringLookup.get(613))
    object KeywordVariantQ : Keyword2(StringLookup.get(626))
    object KeywordVariantR : Keyword2(StringLookup.get(554))
    object KeywordVariantS : Keyword2(StringLookup.get(580))
    object KeywordVariantT : Keyword2(StringLookup.get(730))
    object KeywordVariantU : Keyword2(StringLookup.get(741))
    object KeywordVariantV : Keyword2(StringLookup.get(637))
    object KeywordVariantW : Keyword2(StringLookup.get(682))
    object KeywordVariantX : Keyword2(StringLookup.get(14649))
    object KeywordVariantY : Keyword2(StringLookup.get(14657))
    object KeywordVariantZ : Keyword2(StringLookup.get(14593))
    object KeywordVariantAA : Keyword2(StringLookup.get(1090))
    object KeywordVariantAB : Keyword2(StringLookup.get(1342))
    object KeywordVariantAC : Keyword2(StringLookup.get(1374))
    object KeywordVariantAD : Keyword2(StringLookup.get(1212))
    object KeywordVariantAE : Keyword2(StringLookup.get(1265))
    /** Represents undocumented or unknown values */
    class KeywordVariantAF(value: String) : Keyword2(value)
    object KeywordVariantAG : Keyword2(StringLookup.get(1706))
}
