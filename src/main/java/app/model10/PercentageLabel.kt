/*
 * Holds a required label with an optional Percentage and an optional extra string. It is compared
 * field by field, and equals and hashCode use the same three fields, so equal objects hash alike.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class PercentageLabel(
                      val label: String,
                      val percentage: Percentage? = null,
                      val string: String? = null,
                     ) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PercentageLabel) return false

		if (label != other.label) return false
		if (percentage != other.percentage) return false
		if (string != other.string) return false

		return true
	}

	override fun hashCode(): Int {
		var result = label.hashCode()
		// A missing percentage or string adds 0 at its step, so the hash stays stable when either
		// field is null.
		result = 31 * result + (percentage?.hashCode() ?: 0)
		result = 31 * result + (string?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return StringLookup.get(13653) +
				label +
				StringLookup.get(13654) +
				percentage +
				StringLookup.get(13655) +
				string +
				StringLookup.get(13656)
	}

}
