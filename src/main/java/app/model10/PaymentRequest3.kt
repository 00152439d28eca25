/*
 * Describes a serializable payment request: the third-party provider name, an amount, an
 * authorisation type, a payment type and an optional creditor name. equals and hashCode use all
 * five properties in one order, so equal requests always have equal hashes.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class PaymentRequest3(
	val tppName: String,
	val amount: Money,
	@Contextual val authorisationType: Label7,
	@Contextual val paymentType: CodeValue4,
	val creditorName: String? = null,
) {
	override fun equals (other: Any?): Boolean {
		if (this === other) return true
		if (other !is PaymentRequest3) return false
		if (tppName != other.tppName) return false
		if (amount != other.amount) return false
		if (authorisationType != other.authorisationType) return false
		if (paymentType != other.paymentType) return false
		if (creditorName != other.creditorName) return false
		return true
	}
	override fun hashCode (): Int {
		var result = tppName.hashCode()
		result = 31 * result + amount.hashCode()
		result = 31 * result + authorisationType.hashCode()
		result = 31 * result + paymentType.hashCode()
		// A null creditor adds 0 to the hash, and equals still tells null apart from any real
		// name.
		result = 31 * result + (creditorName?.hashCode() ?: 0)
		return result
	}
	// field labels are read from the encoded string table
	override fun toString (): String =
		  StringLookup.lookup(33039) + tppName +
  		  StringLookup.lookup(33040) + amount +
  		  StringLookup.lookup(33041) + authorisationType +
  		  StringLookup.lookup(33042) + paymentType +
		  StringLookup.lookup(33043) + creditorName +
		  StringLookup.lookup(33044)
}
