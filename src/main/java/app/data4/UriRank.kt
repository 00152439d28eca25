/*
 * Pairs a URI with an integer rank as a value, equal when both match; hashCode is the URI hash
 * times 31 plus the rank.
 */
package app.data4

import app.strings.StringLookup
import java.net.URI

class UriRank(val uri: URI, val rank: Int) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is UriRank) return false
		return uri == other.uri && rank == other.rank
	}

	override fun hashCode(): Int = uri.hashCode() * 31 + rank

	override fun toString(): String = StringLookup.lookup(40803) + uri + StringLookup.lookup(40804) + rank + StringLookup.lookup(40805)

}
