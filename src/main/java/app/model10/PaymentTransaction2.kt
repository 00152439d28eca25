/*
 * Describes one payment transaction with its accounts, amount, dates, reason and edit/delete
 * flags, serialized with kotlinx. equals and hashCode cover the same fourteen fields, so equal
 * instances always hash alike. toString interleaves lookup strings with each field's value.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class PaymentTransaction2(
    val txId: String,
    val accountNumber: String,
    val name: String,
    val destinationAccountNumber: String,
    val amount: Amount,
    val transactionType: String,
    @Contextual val paymentDate: LocalDate,
    @Contextual val rejectionDate: LocalDate,
    val reason: String,
    val editable: Boolean,
    val deletable: Boolean,
    val accountName: String? = null,
    val description: String? = null,
    val hasStructuredDescription: Boolean? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentTransaction2) return false

        if (txId != other.txId) return false
        if (accountNumber != other.accountNumber) return false
        if (name != other.name) return false
        if (destinationAccountNumber != other.destinationAccountNumber) return false
        // This check uses Amount's own equals, so that class decides what counts as the same
        // amount.
        if (amount != other.amount) return false
        if (transactionType != other.transactionType) return false
        if (paymentDate != other.paymentDate) return false
        if (rejectionDate != other.rejectionDate) return false
        if (reason != other.reason) return false
        if (editable != other.editable) return false
        if (deletable != other.deletable) return false
        if (accountName != other.accountName) return false
        if (description != other.description) return false
        if (hasStructuredDescription != other.hasStructuredDescription) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash. Int
        // overflow wraps around without error, which keeps the result valid.
        var result = txId.hashCode()
        result = 31 * result + accountNumber.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + destinationAccountNumber.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + transactionType.hashCode()
        result = 31 * result + paymentDate.hashCode()
        result = 31 * result + rejectionDate.hashCode()
        result = 31 * result + reason.hashCode()
        // Non-null booleans contribute 1 or 0
        result = 31 * result + (if (editable) 1 else 0)
        result = 31 * result + (if (deletable) 1 else 0)
        result = 31 * result + (accountName?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        // Unlike editable and deletable, this boxed Boolean hashes to 1231 for true or 1237 for
        // false, and to 0 when null.
        result = 31 * result + (hasStructuredDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The string templates render null fields as "null" and amount through its own toString.
        // The final lookup string closes the text.
        return StringLookup.get(4308) + "$txId" +
                StringLookup.get(4309) + "$accountNumber" +
                StringLookup.get(4310) + "$name" +
                StringLookup.get(4311) + "$destinationAccountNumber" +
                StringLookup.get(4312) + "$amount" +
                StringLookup.get(4313) + "$transactionType" +
                StringLookup.get(4314) + "$paymentDate" +
                StringLookup.get(4315) + "$rejectionDate" +
                StringLookup.get(4316) + "$reason" +
                StringLookup.get(4317) + "$editable" +
                StringLookup.get(4318) + "$deletable" +
                StringLookup.get(4319) + "$accountName" +
                StringLookup.get(4320) + "$description" +
                StringLookup.get(4321) + "$hasStructuredDescription" + StringLookup.get(4322)
    }
}
