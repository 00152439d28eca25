/*
 * Defines link kinds as a sealed hierarchy that carries a string value, which is also what
 * toString returns. Predefined kinds are objects that take their value from StringLookup by
 * numeric key. CustomLinkType wraps any caller-supplied string. Encoding and decoding go through
 * ItemSerializer2.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(with = ItemSerializer2::class)
sealed class LinkType(val value: String) {
    /**
     * Returning the raw value lets a LinkType stand in directly for its text, for example inside
     * string templates.
     */
    override fun toString(): String = value
    
    // Predefined link types
    object ValueTypeA : LinkType(StringLookup.get(45371))
    /**
     * Kotlin initializes each object on first access, so this StringLookup call runs only when the
     * kind is first used.
     */
    object ValueTypeB : LinkType(StringLookup.get(45326))
    object ValueTypeC : LinkType(StringLookup.get(45289))
    object ValueTypeE : LinkType(StringLookup.get(45487))
    object ValueTypeF : LinkType(StringLookup.get(45461))
    object ValueTypeG : LinkType(StringLookup.get(45413))

    object ValueTypeH : LinkType(StringLookup.get(45387))

    object ValueTypeI : LinkType(StringLookup.get(45607))

    object ValueTypeJ : LinkType(StringLookup.get(45595))

    object ValueTypeK : LinkType(StringLookup.get(45555))

    object ValueTypeL : LinkType(StringLookup.get(45512))

    object ValueTypeM : LinkType(StringLookup.get(45817))

    object ValueTypeN : LinkType(StringLookup.get(45719))

    object ValueTypeO : LinkType(StringLookup.get(45679))

    object ValueTypeP : LinkType(StringLookup.get(45652))

    object ValueTypeQ : LinkType(StringLookup.get(45054))
    
    // Custom link type
    class CustomLinkType(linkValue: String) : LinkType(linkValue)

    object ValueTypeS : LinkType(StringLookup.get(45014))
}
