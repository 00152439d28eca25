/*
 * Groups a URI, a date and an optional label as one value, equal only when all three match, nulls
 * included.
 */
package app.data4

import app.strings.StringLookup
import java.net.URI
import java.time.LocalDate

class UriDateLabel(val uri: URI, val date: LocalDate, val label: String?) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is UriDateLabel) return false
		if (uri != other.uri) return false
		if (date != other.date) return false
		if (label != other.label) return false
		return true
	}

	/**
	 * A null label adds 0, in line with equals treating two null labels as equal.
	 */
	override fun hashCode(): Int = ((uri.hashCode() * 31 + date.hashCode()) * 31) + (label?.hashCode() ?: 0)

	override fun toString(): String = StringLookup.lookup(40613) + uri + StringLookup.lookup(40614) + date + StringLookup.lookup(40615) + label + StringLookup.lookup(40616)

}
