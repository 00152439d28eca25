/*
 * Describes OAEP padding as an OAEPParameterSpec built around a chosen MGF1 spec, which defaults
 * to SHA-256. Equality, hashing and text all depend only on that spec.
 */
package app.strings

import java.security.spec.MGF1ParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

internal class OaepParams(private val mgf1Spec: MGF1ParameterSpec = MGF1ParameterSpec.SHA256) :
    FeatureDescriptor(StringLookup.a(40660), true) {

    val oaepSpec = OAEPParameterSpec(
        /* mdName = */ StringLookup.a(40662),
        /* mgfName = */ StringLookup.a(40661),
        /* mgfSpec = */mgf1Spec,
        /* pSrc = */PSource.PSpecified.DEFAULT
    )

    /**
     * Two instances are equal whenever their MGF1 specs are equal. The digest and MGF names are
     * fixed lookups, so they need no comparison.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is OaepParams -> false
        mgf1Spec != other.mgf1Spec -> false
        else -> true
    }

    override fun hashCode() = mgf1Spec.hashCode()
    override fun toString() = StringLookup.a(40664) + mgf1Spec + StringLookup.a(40665)
}
