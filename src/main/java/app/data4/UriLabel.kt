/*
 * Pairs a URI with a non-null label as a value, equal when both match; hashCode is the URI hash
 * times 31 plus the label's hash.
 */
package app.data4

import app.strings.StringLookup
import java.net.URI

class UriLabel(val uri: URI, val label: String) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is UriLabel) return false
		if (uri != other.uri) return false
		if (label != other.label) return false
		return true
	}

	override fun hashCode(): Int = uri.hashCode() * 31 + label.hashCode()

	override fun toString(): String = StringLookup.lookup(40583) + uri + StringLookup.lookup(40584) + label + StringLookup.lookup(40585)

}
