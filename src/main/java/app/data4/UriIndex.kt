/*
 * Pairs a URI with an integer index as a value, equal when both match; hashCode is the URI hash
 * times 31 plus the index.
 */
package app.data4

import app.strings.StringLookup
import java.net.URI

class UriIndex(val uri: URI, val index: Int) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is UriIndex) return false
		return uri == other.uri && index == other.index
	}

	override fun hashCode(): Int = uri.hashCode() * 31 + index

	override fun toString(): String = StringLookup.lookup(40625) + uri + StringLookup.lookup(40626) + index + StringLookup.lookup(40627)

}
