/*
 * Closed set of string-valued kinds: singleton variants whose value comes from the string lookup,
 * plus CustomValue for any other text, all serialized by KindSerializer2.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Represents variants of [StringValue2].
 */
@Serializable(KindSerializer2::class)
sealed class StringValue2(val value: String) {
	companion object

	object VariantB : StringValue2(StringLookup.a(51609))

	object VariantC : StringValue2(StringLookup.a(51681))

	object VariantD : StringValue2(StringLookup.a(51519))

	object VariantE : StringValue2(StringLookup.a(51544))

	object VariantF : StringValue2(StringLookup.a(51757))

	/**
	 * Custom variant of [StringValue2].
	 */
	class CustomValue(text: String) : StringValue2(text)

	object VariantH : StringValue2(StringLookup.a(51702))

	/**
	 * Every variant prints as its raw text.
	 */
	override fun toString() = value
}
