/*
 * Holds an optional key and a private optional value; both are used for equality, hashing and the
 * text form.
 */
package app.finance

import app.strings.StringLookup

public class KeyValuePair public constructor(
	public val key: String?,
	private val value: String?
) {
	override fun equals(other: Any?): Boolean
	{
		if (this === other)
			return true
		if (other !is KeyValuePair)
			return false
		if (this.key != other.key)
			return false
		if (this.value != other.value)
			return false
		return true
	}

	/**
	 * Null parts count as 0, so a pair with both fields null hashes to 31 * 0 + 0 = 0.
	 */
	override fun hashCode(): Int
	{
		var result = key?.hashCode() ?: 0
		result = 31 * result + (value?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String
		= StringLookup[8431] + this.key + StringLookup[8432] + this.value + StringLookup[8433]
}
