/*
 * Two strings and an optional date compared field by field; hashCode mixes them with the
 * multiplier 31, so equal instances hash alike.
 */
package app.data4

import app.strings.StringLookup
import java.time.LocalDate

class NamedDate(val first: String, val second: String, val date: LocalDate?) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is NamedDate) return false
		if (first != other.first) return false
		if (second != other.second) return false
		if (date != other.date) return false
		return true
	}

	/**
	 * A null date adds 0 instead of calling hashCode.
	 */
	override fun hashCode(): Int = ((first.hashCode() * 31 + second.hashCode()) * 31) + (date?.hashCode() ?: 0)

	override fun toString(): String = StringLookup.lookup(40602) + first + StringLookup.lookup(40603) + second + StringLookup.lookup(40604) + date + StringLookup.lookup(40605)

}
