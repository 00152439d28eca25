/*
 * Holds a serializable progress entry whose equality and hash both cover label, percentage and the
 * optional URI, so equal items hash alike.
 */
package app.model10

import app.strings.StringLookup
import java.net.URI
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class ProgressItem(
	private val label: String,
	private val percentage: Percentage,
	@Contextual private val url: URI? = null
){
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is ProgressItem) return false

		if (label != other.label) return false
		if (percentage != other.percentage) return false
		if (url != other.url) return false

		return true
	}

	override fun hashCode(): Int {
		// With label hash 1 and percentage hash 2 this gives (1*31+2)*31 = 1023; a null url then
		// adds 0.
		val result = (label.hashCode() * 31 + percentage.hashCode()) * 31
		return result + (url?.hashCode() ?: 0)
	}

	override fun toString(): String {
		return StringLookup[40110] + label + StringLookup[40111] + percentage + StringLookup[40112] + url + StringLookup[40113]
	}
}
