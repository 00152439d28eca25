/*
 * Pairs a country with a tax identification number as a serializable value that is compared on
 * both fields.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class TaxResidence(
	 val country: Country,
	val taxIdentificationNumber: String,
) {
	override fun equals (other: Any?): Boolean {
		if (this === other) return true
		if (other !is TaxResidence) return false
		if (country != other.country) return false
		if (taxIdentificationNumber != other.taxIdentificationNumber) return false
		return true
	}
	/**
	 * The hash is 31 × country hash + number hash. For example, hashes 2 and 5 give 67.
	 */
	override fun hashCode (): Int {
		var result = country.hashCode()
		result = 31 * result + taxIdentificationNumber.hashCode()
		return result
	}
	// field labels are read from the encoded string table
	override fun toString (): String =
		StringLookup.lookup(33024) + country +
		  StringLookup.lookup(33025) + taxIdentificationNumber +
		  StringLookup.lookup(33026)
}
