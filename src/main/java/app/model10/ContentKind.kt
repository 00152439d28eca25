/*
 * Models a content kind as a closed set of singleton kinds whose text comes from StringLookup,
 * plus KindL for any other text, with serialization handled by KeyedTypeSerializer.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = KeyedTypeSerializer::class)
sealed class ContentKind(val value: String) {
    object KindA : ContentKind(StringLookup.get(47424)) {}
    object KindB : ContentKind(StringLookup.get(47444)) {}
    object KindD : ContentKind(StringLookup.get(47403)) {}
    object KindE : ContentKind(StringLookup.get(45598)) {}
    object KindF : ContentKind(StringLookup.get(45616)) {}
    object KindG : ContentKind(StringLookup.get(45514)) {}
    object KindH : ContentKind(StringLookup.get(45568)) {}
    object KindI : ContentKind(StringLookup.get(45721)) {}
    object KindJ : ContentKind(StringLookup.get(45823)) {}
    object KindK : ContentKind(StringLookup.get(45653)) {}
    /**
     * Carries a caller-supplied value for kinds outside the fixed singletons.
     */
    class KindL(value: String) : ContentKind(value) {}

    /**
     * Returns the raw value, so printing a kind yields its looked-up or supplied text.
     */
    override fun toString(): String = value
}
