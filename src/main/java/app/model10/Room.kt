/*
 * Holds a serializable room identified only by its number; two rooms are equal, and hash alike,
 * exactly when their number strings match.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class Room (
	val roomNumber: String
){
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Room) return false

		if (roomNumber != other.roomNumber) return false

		return true
	}

	override fun hashCode(): Int {
		return roomNumber.hashCode()
	}

	override fun toString(): String {
		return StringLookup[40175] + roomNumber + StringLookup[40176]
	}
}
