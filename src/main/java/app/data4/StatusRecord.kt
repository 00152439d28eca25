/*
 * Holds one status entry made of a label, a state, a timestamp and a detail text, where the state
 * is one of a sealed set of cases. Idle, Downloading and Done are singleton objects, and Message2
 * and Link carry one value each and compare by that value. The text form of a record is built from
 * looked-up string pieces placed around each field.
 */
package app.data4

import app.strings.StringLookup
import java.net.URI
import java.time.LocalDateTime

data class StatusRecord(
	val label: String,
	val state: RecordState,
	val timestamp: LocalDateTime,
	val detail: String,
) {

	/** The same as [label]: the id of the export request this record shows. */
	val id: String get() = label

	/**
	 * Puts the four fields in declaration order between five looked-up fragments, and the state
	 * part uses that state's own toString.
	 */
	override fun toString(): String = StringLookup.lookup(40643) + label + StringLookup.lookup(40644) + state + StringLookup.lookup(40645) + timestamp + StringLookup.lookup(40646) + detail + StringLookup.lookup(40647)

	sealed class RecordState {
		object Idle : RecordState() {
			/**
			 * Equality is true only for Idle itself, and every Idle is equal, so one fixed hash
			 * code below stays consistent with equals.
			 */
			override fun equals(other: Any?): Boolean {
				if (this === other) return true
				if (other !is Idle) return false
				return true
			}
			override fun hashCode(): Int = -753301426
			override fun toString(): String = StringLookup.lookup(34904)
		}
		// The value may be null. Two instances with null values are equal and both hash to 0.
		class Message2(val value: String?) : RecordState() {
			override fun toString(): String = StringLookup.lookup(34956) + value + StringLookup.lookup(34957)
			override fun equals(other: Any?): Boolean {
				if (this === other) return true
				if (other !is Message2) return false
				return value == other.value
			}
			override fun hashCode(): Int = value?.hashCode() ?: 0
		}
		class Link(val uri: URI) : RecordState() {
			override fun toString(): String = StringLookup.lookup(34946) + uri + StringLookup.lookup(34947)
			/**
			 * Two links are equal when their URIs are equal under URI.equals, and the hash below
			 * follows the same URI.
			 */
			override fun equals(other: Any?): Boolean {
				if (this === other) return true
				if (other !is Link) return false
				return uri == other.uri
			}
			override fun hashCode(): Int = uri.hashCode()
		}
		/** Set by the export screen on a record while its file is being fetched. */
		object Downloading : RecordState()
		object Done : RecordState() {
			override fun equals(other: Any?): Boolean {
				if (this === other) return true
				if (other !is Done) return false
				return true
			}
			override fun hashCode(): Int = -1508939166
			override fun toString(): String = StringLookup.lookup(34869)
		}
	}

}
