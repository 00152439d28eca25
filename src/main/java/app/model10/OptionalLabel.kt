/*
 * Holds one optional English text value. Two instances are equal when their enGB values match,
 * which includes both being null.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class OptionalLabel(
                    val enGB: String? = null,
                   ) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is OptionalLabel) return false

		if (enGB != other.enGB) return false

		return true
	}

	override fun hashCode(): Int {
		// A null enGB hashes to 0, so instances that are equal hash alike.
		return enGB?.hashCode() ?: 0
	}

	override fun toString(): String {
		return StringLookup.get(14729) +
				enGB +
				StringLookup.get(14730)
	}

}
