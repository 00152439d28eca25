/*
 * Holds the details of one uploaded batch as a serializable value with read-only properties, plus
 * hand-written equality, hashing and text form. equals and hashCode both walk all nineteen
 * properties in the same order, so instances that compare equal also hash alike. toString places
 * each property after a label fetched from StringLookup. Both LocalDate properties are marked
 * @Contextual, so the serializer format in use must have a contextual LocalDate serializer
 * registered, or encoding and decoding fail.
 */
package app.model10

import app.strings.StringLookup
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The six trailing properties default to null, so input that omits them still decodes; equals
 * treats null on both sides as a match.
 */
@Serializable
class DetailBinding(
    val internetTxBatchId: String,
    val uploadedFilename: String,
    val contentDigest: String,
    @Contextual val uploadDate: LocalDate,
    val uploadBy: String,
    val transactionType: String,
    val debtorName: String,
    val debtorAccount: Account2,
    @Contextual val executionDate: LocalDate,
    val numberOfTransactions: Int,
    val totalAmount: Amount,
    val compressed: Boolean,
    val status: String,
    val nrOfAuthorisationsRequired: Int? = null,
    val nrOfAuthorisationsGiven: Int? = null,
    val authorisationRequiredPersons: List<String>? = null,
    val authorisationGivenPersons: List<String>? = null,
    val externalReference: String? = null,
    val transactions: List<Transaction>? = null
) {
    /**
     * Compares property by property and returns false at the first mismatch. The person lists and
     * transactions compare element by element in order, so the same names in another order make
     * two instances unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailBinding) return false
        if (internetTxBatchId != other.internetTxBatchId) return false
        if (uploadedFilename != other.uploadedFilename) return false
        if (contentDigest != other.contentDigest) return false
        if (uploadDate != other.uploadDate) return false
        if (uploadBy != other.uploadBy) return false
        if (transactionType != other.transactionType) return false
        if (debtorName != other.debtorName) return false
        if (debtorAccount != other.debtorAccount) return false
        if (executionDate != other.executionDate) return false
        if (numberOfTransactions != other.numberOfTransactions) return false
        if (totalAmount != other.totalAmount) return false
        if (compressed != other.compressed) return false
        if (status != other.status) return false
        if (nrOfAuthorisationsRequired != other.nrOfAuthorisationsRequired) return false
        if (nrOfAuthorisationsGiven != other.nrOfAuthorisationsGiven) return false
        if (authorisationRequiredPersons != other.authorisationRequiredPersons) return false
        if (authorisationGivenPersons != other.authorisationGivenPersons) return false
        if (externalReference != other.externalReference) return false
        if (transactions != other.transactions) return false
        return true
    }

    /**
     * Folds each property into a running total, multiplying by 31 before each addition and letting
     * Int overflow wrap. A null property adds 0, and compressed adds 1 or 0. For example, two
     * instances differing only in compressed end up exactly 31^7 apart, modulo 2^32, because seven
     * properties are folded in after it.
     */
    override fun hashCode(): Int {
        var result = internetTxBatchId.hashCode()
        result = 31 * result + uploadedFilename.hashCode()
        result = 31 * result + contentDigest.hashCode()
        result = 31 * result + uploadDate.hashCode()
        result = 31 * result + uploadBy.hashCode()
        result = 31 * result + transactionType.hashCode()
        result = 31 * result + debtorName.hashCode()
        result = 31 * result + debtorAccount.hashCode()
        result = 31 * result + executionDate.hashCode()
        // The Int is added as is, which equals its own hash code.
        result = 31 * result + numberOfTransactions
        result = 31 * result + totalAmount.hashCode()
        result = 31 * result + (if (compressed) 1 else 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + (nrOfAuthorisationsRequired?.hashCode() ?: 0)
        result = 31 * result + (nrOfAuthorisationsGiven?.hashCode() ?: 0)
        result = 31 * result + (authorisationRequiredPersons?.hashCode() ?: 0)
        result = 31 * result + (authorisationGivenPersons?.hashCode() ?: 0)
        result = 31 * result + (externalReference?.hashCode() ?: 0)
        result = 31 * result + (transactions?.hashCode() ?: 0)
        return result
    }

    /**
     * Fetches labels 13316 through 13335 by key: twenty labels around nineteen values, one label
     * before each value and one closing label. Null properties print as "null", and lists print in
     * their own toString form.
     */
    override fun toString(): String { val s = StringLookup
        return "${s.lookup(13316)}$internetTxBatchId${s.lookup(13317)}$uploadedFilename${s.lookup(13318)}$contentDigest${s.lookup(13319)}$uploadDate${s.lookup(13320)}$uploadBy${s.lookup(13321)}$transactionType${s.lookup(13322)}$debtorName${s.lookup(13323)}$debtorAccount${s.lookup(13324)}$executionDate${s.lookup(13325)}$numberOfTransactions${s.lookup(13326)}$totalAmount${s.lookup(13327)}$compressed${s.lookup(13328)}$status${s.lookup(13329)}$nrOfAuthorisationsRequired${s.lookup(13330)}$nrOfAuthorisationsGiven${s.lookup(13331)}$authorisationRequiredPersons${s.lookup(13332)}$authorisationGivenPersons${s.lookup(13333)}$externalReference${s.lookup(13334)}$transactions${s.lookup(13335)}"
    }
}
