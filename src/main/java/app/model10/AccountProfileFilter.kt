/*
 * Holds an optional filter over a managed account profile code, a dividend type and a test result.
 * The first two fields use contextual serializers. Equality, hashing and toString all cover the
 * three fields.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class AccountProfileFilter(
	@Contextual
	val managedAccountProfileCode: Keyword? = null,
	@Contextual
	val dividendType: Variant? = null,
	val keTestPassed: Boolean? = null
) {
	/**
	 * Two filters are equal only when all three fields match, with null matching null.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AccountProfileFilter) return false

		if (managedAccountProfileCode != other.managedAccountProfileCode) return false
		if (dividendType != other.dividendType) return false
		if (keTestPassed != other.keTestPassed) return false

		return true
	}

	override fun hashCode(): Int {
		// A null field adds 0, so an all-null filter hashes to 0.
		var result = managedAccountProfileCode?.hashCode() ?: 0

		result = 31 * result + (dividendType?.hashCode() ?: 0)

		result = 31 * result + (keTestPassed?.hashCode() ?: 0)

		return result
	}

	override fun toString(): String {
		return StringLookup.a(52991) + managedAccountProfileCode + StringLookup.a(52992) + dividendType +
			StringLookup.a(52993) + keTestPassed + StringLookup.a(52994)
	}
}
