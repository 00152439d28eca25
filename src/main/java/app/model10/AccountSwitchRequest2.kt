/*
 * Holds a serializable request to switch an account to a product, with the allowed switch-date
 * window, holder names and addresses, a joint-status code, two links and a list of requirements.
 * Equality and hashing cover all twelve properties, so two requests match only when every value
 * matches. toString builds its text from looked-up string pieces placed between the values. The
 * dates, links and joint status are marked contextual, so encoding and decoding need serializers
 * for those types supplied at run time.
 */
package app.model10

import app.strings.StringLookup
import java.net.URI
import java.time.LocalDate
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The last four properties default to null, so serialized input may leave them out, while the
 * first eight have no default and must be present.
 */
@Serializable
class AccountSwitchRequest2(
    val productId: String,
    @Contextual
    val firstPossibleSwitchDate: LocalDate,
    @Contextual
    val lastPossibleSwitchDate: LocalDate,
    val accountHolderName: String,
    @Contextual
    val jointStatus: CodeValue2,
    @Contextual
    val moreInfoUrl: URI,
    @Contextual
    val termsAndConditionsUrl: URI,
    val requirements: List<String>,
    val newAccount: Account3? = null,
    val addressLinesAccountHolder: List<String>? = null,
    val secondAccountHolderName: String? = null,
    val addressLinesSecondAccountHolder: List<String>? = null,
) {
    /**
     * Compares properties in order and returns false at the first mismatch. Lists compare element
     * by element in order, and a nullable property matches only when both sides are null or both
     * values are equal.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is AccountSwitchRequest2 -> false
        productId != other.productId -> false
        firstPossibleSwitchDate != other.firstPossibleSwitchDate -> false
        lastPossibleSwitchDate != other.lastPossibleSwitchDate -> false
        accountHolderName != other.accountHolderName -> false
        jointStatus != other.jointStatus -> false
        moreInfoUrl != other.moreInfoUrl -> false
        termsAndConditionsUrl != other.termsAndConditionsUrl -> false
        requirements != other.requirements -> false
        newAccount != other.newAccount -> false
        addressLinesAccountHolder != other.addressLinesAccountHolder -> false
        secondAccountHolderName != other.secondAccountHolderName -> false
        addressLinesSecondAccountHolder != other.addressLinesSecondAccountHolder -> false
        else -> true
    }

    /**
     * Each step multiplies the running total by 31 and adds the next property's hash, with a null
     * property adding 0 and Int overflow wrapping. With only two properties a and b, the result
     * would be a.hashCode() * 31 + b.hashCode(). Any property added to equals must also be added
     * here, so that equal objects keep equal hashes.
     */
    override fun hashCode() =
        ((((((((((productId.hashCode() * 31 +
                firstPossibleSwitchDate.hashCode()) * 31 +
                lastPossibleSwitchDate.hashCode()) * 31 +
                accountHolderName.hashCode()) * 31 +
                jointStatus.hashCode()) * 31 +
                moreInfoUrl.hashCode()) * 31 +
                termsAndConditionsUrl.hashCode()) * 31 +
                requirements.hashCode()) * 31 +
                (newAccount?.hashCode() ?: 0)) * 31 +
                (addressLinesAccountHolder?.hashCode() ?: 0)) * 31 +
                (secondAccountHolderName?.hashCode() ?: 0)) * 31 +
                (addressLinesSecondAccountHolder?.hashCode() ?: 0)

    /**
     * A null optional property appears as the text null, because concatenating a null value onto a
     * String yields that text.
     */
    override fun toString() =
        StringLookup.lookup(id = StringId.string_3362) +
                productId +
                StringLookup.lookup(id = StringId.string_3363) +
                firstPossibleSwitchDate +
                StringLookup.lookup(id = StringId.string_3364) +
                lastPossibleSwitchDate +
                StringLookup.lookup(id = StringId.string_3365) +
                accountHolderName +
                StringLookup.lookup(id = StringId.string_3366) +
                jointStatus +
                StringLookup.lookup(id = StringId.string_3367) +
                moreInfoUrl +
                StringLookup.lookup(id = StringId.string_3368) +
                termsAndConditionsUrl +
                StringLookup.lookup(id = StringId.string_3369) +
                requirements +
                StringLookup.lookup(id = StringId.string_3370) +
                newAccount +
                StringLookup.lookup(id = StringId.string_3371) +
                addressLinesAccountHolder +
                StringLookup.lookup(id = StringId.string_3372) +
                secondAccountHolderName +
                StringLookup.lookup(id = StringId.string_3373) +
                addressLinesSecondAccountHolder +
                StringLookup.lookup(id = StringId.string_3374)
}
