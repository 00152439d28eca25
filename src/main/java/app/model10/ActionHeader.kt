package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class ActionHeader(
	// The name shown in the overview, if any.
	val overviewName: String? = null,

	// The title of the action, if any.
	val actionTitle: String? = null
) {
	/**
	 * A null field appears as the literal text null in the result.
	 */
	override fun toString(): String = StringLookup.lookup(40394) + overviewName +
		StringLookup.lookup(40395) + actionTitle +
		StringLookup.lookup(40396)
}
