/*
 * Serializable wrapper for one required desired switch date, which needs a contextual LocalDate
 * serializer in the serializers module; equality compares only that date.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class SwitchDateRequest(
	@Contextual private val desiredSwitchDate: LocalDate,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SwitchDateRequest) return false

		if (desiredSwitchDate != other.desiredSwitchDate) return false

		return true
	}

	override fun hashCode(): Int {
		// With one field the hash is simply the date's hash code.
		var result = desiredSwitchDate.hashCode()
		return result
	}

	override fun toString(): String {
		return StringLookup.get(49253) + desiredSwitchDate + StringLookup.get(49254)
	}
}
