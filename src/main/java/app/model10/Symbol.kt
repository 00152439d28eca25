/*
 * Defines a closed set of symbol strings: eight singletons whose text comes from StringLookup,
 * plus SymbolVariantJ for any other string. ValueSerializer handles encoding, and toString returns
 * the raw text.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable(ValueSerializer::class)
sealed class Symbol(val value: String) {

	object SymbolVariantA : Symbol(StringLookup.get(32249))
	object SymbolVariantB : Symbol(StringLookup.get(32199))
	object SymbolVariantC : Symbol(StringLookup.get(32154))
	object SymbolVariantE : Symbol(StringLookup.get(32412))
	object SymbolVariantF : Symbol(StringLookup.get(32396))
	object SymbolVariantG : Symbol(StringLookup.get(32348))
	object SymbolVariantH : Symbol(StringLookup.get(32288))
	object SymbolVariantI : Symbol(StringLookup.get(31581))
	class SymbolVariantJ(value: String) : Symbol(value)

	override fun toString(): String = value
}
