/*
 * Serializable postal address of three required strings with value equality: equals compares
 * address, place and country code in turn, and hashCode folds the same three fields, keeping the
 * two consistent.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class PostalAddress(
	private val address: String,
	private val place: String,
	private val countryCode: String,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PostalAddress) return false

		if (address != other.address) return false
		if (place != other.place) return false
		if (countryCode != other.countryCode) return false

		return true
	}

	override fun hashCode(): Int {
		var result = address.hashCode()
		result = 31 * result + place.hashCode()
		result = 31 * result + countryCode.hashCode()
		return result
	}

	override fun toString(): String {
		// Field values are interleaved with fragments from StringLookup.
		return StringLookup.get(48938) + address + StringLookup.get(48939) + place +
			StringLookup.get(48940) + countryCode + StringLookup.get(48941)
	}
}
