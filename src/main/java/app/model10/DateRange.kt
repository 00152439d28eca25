/*
 * Serializable pair of start and end dates, each using a contextual serializer, compared and
 * hashed by both dates.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable
import kotlinx.serialization.Contextual
import java.time.LocalDate

/**
 * Date range.
 */
@Serializable
class DateRange(
	@Contextual val startDate: LocalDate, @Contextual val endDate: LocalDate
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DateRange) return false

		// Equal only when both dates match, and LocalDate equality compares year, month and day.
		if (startDate != other.startDate) return false
		if (endDate != other.endDate) return false

		return true
	}

	override fun hashCode(): Int {
		var result = startDate.hashCode()

		result = 31 * result + endDate.hashCode()

		return result
	}

	override fun toString(): String {
		return StringLookup.a(52653) + startDate + StringLookup.a(52654) + endDate + StringLookup.a(52655)
	}
}
