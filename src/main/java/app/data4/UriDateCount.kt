/*
 * Groups a URI, a date and a count as one value, equal only when all three match; hashCode folds
 * them in that order with the multiplier 31.
 */
package app.data4

import app.strings.StringLookup
import java.net.URI
import java.time.LocalDate

class UriDateCount(val uri: URI, val date: LocalDate, val count: Int) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is UriDateCount) return false
		return uri == other.uri && date == other.date && count == other.count
	}

	override fun hashCode(): Int = (uri.hashCode() * 31 + date.hashCode()) * 31 + count

	override fun toString(): String = StringLookup.lookup(40873) + uri + StringLookup.lookup(40874) + date + StringLookup.lookup(40875) + count + StringLookup.lookup(40876)

}
