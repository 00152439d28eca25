/*
 * Models a keyword as a string value: seven fixed objects take theirs from StringLookup, and
 * CustomKeyword carries any other string.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(KnownTypeSerializer::class)
sealed class Keyword(val value: String) {
    object Alpha : Keyword(StringLookup.lookup(51657))
    object Beta : Keyword(StringLookup.lookup(51539))
    object Gamma : Keyword(StringLookup.lookup(51726))
    object Delta : Keyword(StringLookup.lookup(51782))
    object Epsilon : Keyword(StringLookup.lookup(51682))
    object Zeta : Keyword(StringLookup.lookup(51720))
    object Eta : Keyword(StringLookup.lookup(51388))
    class CustomKeyword(s: String) : Keyword(s)
    /**
     * toString yields the raw value, so string templates print the keyword text itself.
     */
    override fun toString(): String = value
}
