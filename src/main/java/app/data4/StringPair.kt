/*
 * Value holding two strings, equal when both match; hashCode is first times 31 plus second, and
 * toString frames them with text from StringLookup.
 */
package app.data4

import app.strings.StringLookup

class StringPair(val first: String, val second: String) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is StringPair) return false
		return first == other.first && second == other.second
	}

	override fun hashCode(): Int = first.hashCode() * 31 + second.hashCode()

	override fun toString(): String = StringLookup.lookup(40690) + first + StringLookup.lookup(40691) + second + StringLookup.lookup(40692)

}
