/*
 * Holds a closed set of named string values, plus Custom for any other string, and serializes
 * through KeyAlgorithmSerializer. Custom is not a data class, so two Custom instances with the
 * same value are not equal. A Custom instance also never equals a predefined object that carries
 * the same text.
 */
package app.model10

import app.strings.StringLookup

import kotlinx.serialization.Serializable

@Serializable(with = KeyAlgorithmSerializer::class)
sealed class ValueType(val value: String) {

    /**
     * Each object looks up its value when it is first initialized.
     */
    object Alpha : ValueType(StringLookup.lookup(17623))
    object Beta : ValueType(StringLookup.lookup(17300))
    object Gamma : ValueType(StringLookup.lookup(17309))
    object Delta : ValueType(StringLookup.lookup(17313))
    object Epsilon : ValueType(StringLookup.lookup(17320))
    object Zeta : ValueType(StringLookup.lookup(17342))
    object Eta : ValueType(StringLookup.lookup(17358))
    object Theta : ValueType(StringLookup.lookup(17380))
    object Iota : ValueType(StringLookup.lookup(17399))
    object Kappa : ValueType(StringLookup.lookup(15744))

    // Any value not covered by the predefined objects
    class Custom(value: String) : ValueType(value)
    object Lambda : ValueType(StringLookup.lookup(15814))

    /**
     * Returns only the raw value, so Custom("x") prints x.
     */
    override fun toString(): String {
        return value
    }
}
