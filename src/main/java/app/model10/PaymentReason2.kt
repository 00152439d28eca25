/*
 * Holds a payment reason id paired with its display name. Equality and hashing cover both fields,
 * and toString places each field between pieces fetched from StringLookup.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class PaymentReason2(
                     val paymentReasonId: String,
                     val displayName: String,
                    ) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PaymentReason2) return false

		if (paymentReasonId != other.paymentReasonId) return false
		if (displayName != other.displayName) return false

		return true
	}

	override fun hashCode(): Int {
		var result = paymentReasonId.hashCode()
		// Mixing with 31 makes field order matter, so swapping the id and name values usually
		// changes the hash. Both fields are non-null, so no null guard is needed.
		result = 31 * result + displayName.hashCode()
		return result
	}

	override fun toString(): String {
		return StringLookup.get(14762) +
				paymentReasonId +
				StringLookup.get(14763) +
				displayName +
				StringLookup.get(14764)
	}

}
