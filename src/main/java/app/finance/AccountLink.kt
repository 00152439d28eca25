/*
 * Pairs a BankAccount with a name as a serializable value. Its equality, hash and text form are
 * all built from both fields.
 */
package app.finance

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/** Named reference to a [BankAccount]. */
@Serializable public class AccountLink public constructor(

	public val account: BankAccount,
	val name: String

) {
	override fun equals(other: Any?): Boolean
	{
		if (this === other)
			return true
		if (other !is AccountLink)
			return false
		if (this.account != other.account)
			return false
		if (this.name != other.name)
			return false
		return true
	}

	/**
	 * Combines the two field hashes as 31 * account hash + name hash, so links that equals treats
	 * as equal also hash alike.
	 */
	override fun hashCode(): Int
	{
		var result = account.hashCode()
		result = 31 * result + name.hashCode()
		return result
	}

	override fun toString(): String
		= StringLookup[8236] + this.account + StringLookup[8237] + this.name + StringLookup[8238]
}
