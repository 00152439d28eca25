/*
 * Holds a country keyed by countryID, with optional name, coded name, three-letter ISO code and
 * dial code. Equality covers all five fields, and the display string prefers the name.
 */
package app.finance

import kotlinx.serialization.Serializable

/** A country, identified by its country ID. */
@Serializable public class Country public constructor(

	val countryID: String,
	val name: String? = null,
	val codedName: String? = null,
	val isoAlpha3: String? = null,
	val dialCode: String? = null
) {
	/**
	 * Compares every field, so two Country values with the same countryID but a different name or
	 * dialCode are not equal.
	 */
	override fun equals(other: Any?): Boolean
	{
		if (this === other)
			return true
		if (other !is Country)
			return false
		if (this.countryID != other.countryID)
			return false
		if (this.name != other.name)
			return false
		if (this.codedName != other.codedName)
			return false
		if (this.isoAlpha3 != other.isoAlpha3)
			return false
		if (this.dialCode != other.dialCode)
			return false
		return true
	}

	/**
	 * A null optional field adds 0 at its step of the 31-based hash.
	 */
	override fun hashCode(): Int
	{
		var result = countryID.hashCode()
		result = 31 * result + (name?.hashCode() ?: 0)
		result = 31 * result + (codedName?.hashCode() ?: 0)
		result = 31 * result + (isoAlpha3?.hashCode() ?: 0)
		result = 31 * result + (dialCode?.hashCode() ?: 0)
		return result
	}

	/**
	 * Falls back to countryID when name is null, so Country("X") prints X.
	 */
	override fun toString(): String
		= this.name ?: this.countryID
}
