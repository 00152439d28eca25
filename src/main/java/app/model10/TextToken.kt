/*
 * Defines a closed set of text tokens. Each singleton carries a string looked up by numeric key,
 * and one open variant holds any string the caller supplies. toString returns the stored value,
 * and FundTypeSerializer handles serialization.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * Serializing any TextToken goes through FundTypeSerializer rather than a generated sealed-class
 * serializer.
 */
@Serializable(with = FundTypeSerializer::class)
sealed class TextToken(val value: String) {

    /**
     * Returns the raw value, so string templates and concatenation show the token text itself.
     */
    override fun toString(): String = value

    /**
     * Each object fetches its value from StringLookup once, when that object is first initialized,
     * and keeps it afterwards.
     */
    object KindA : TextToken(StringLookup.get(54218))
    object KindB : TextToken(StringLookup.get(54722))
    object KindC : TextToken(StringLookup.get(54752))
    object KindD : TextToken(StringLookup.get(54772))
    object KindE : TextToken(StringLookup.get(54796))
    object KindF : TextToken(StringLookup.get(54515))
    object KindG : TextToken(StringLookup.get(54556))
    object KindH : TextToken(StringLookup.get(54572))
    object KindI : TextToken(StringLookup.get(54664))
    object KindJ : TextToken(StringLookup.get(53382))
    object KindK : TextToken(StringLookup.get(53469))
    object KindM : TextToken(StringLookup.get(53608))
    object KindN : TextToken(StringLookup.get(53050))
    object KindO : TextToken(StringLookup.get(53195))
    object KindP : TextToken(StringLookup.get(53250))
    object KindQ : TextToken(StringLookup.get(53328))
    object KindR : TextToken(StringLookup.get(53874))
    object KindS : TextToken(StringLookup.get(53909))
    object KindT : TextToken(StringLookup.get(53950))
    object KindU : TextToken(StringLookup.get(54021))
    object KindV : TextToken(StringLookup.get(53680))
    object KindW : TextToken(StringLookup.get(53771))
    object KindX : TextToken(StringLookup.get(53794))
    object KindY : TextToken(StringLookup.get(53815))
    object KindZ : TextToken(StringLookup.get(56100))

    object KindAa : TextToken(StringLookup.get(53013))
    object KindAb : TextToken(StringLookup.get(53020))
    /**
     * This is the only variant that is a class. Each instance holds its own caller-supplied text
     * and, since equals is not overridden, compares by identity.
     */
    class KindAc(value: String) : TextToken(value)
    object KindAd : TextToken(StringLookup.get(53037))
    object KindAe : TextToken(StringLookup.get(52940))
    object KindAf : TextToken(StringLookup.get(52974))
}
