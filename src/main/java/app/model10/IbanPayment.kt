/*
 * Holds an IBAN with an optional amount and payment date for kotlinx serialization, and gives it
 * value semantics: equals and hashCode both use all three fields, so equal payments hash alike.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class IbanPayment(
	private val iban: String,
	private val amount: Money? = null,
	@Contextual private val paymentDate: LocalDate? = null,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is IbanPayment) return false

		if (iban != other.iban) return false
		if (amount != other.amount) return false
		if (paymentDate != other.paymentDate) return false

		return true
	}

	override fun hashCode(): Int {
		var result = iban.hashCode()
		// Each step multiplies by 31 before adding; a null amount or date contributes 0.
		result = 31 * result + (amount?.hashCode() ?: 0)
		result = 31 * result + (paymentDate?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return StringLookup.get(49205) + iban + StringLookup.get(49206) + amount +
			StringLookup.get(49207) + paymentDate + StringLookup.get(49208)
	}
}
