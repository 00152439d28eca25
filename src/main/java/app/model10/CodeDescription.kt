/*
 * Pairs a required code with a title and a description for serialization, with the code using a
 * contextual serializer; equality, hashing and toString cover all three fields.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * A code together with a title and a description.
 */
@Serializable
class CodeDescription(
	@Contextual
	val code: Keyword,
	val title: String,
	val description: String
) {
	/**
	 * Compares the fields in declaration order and stops at the first mismatch.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CodeDescription) return false

		if (code != other.code) return false
		if (title != other.title) return false
		if (description != other.description) return false

		return true
	}

	override fun hashCode(): Int {
		// Folds the three hashes together with multiplier 31 over the same fields equals compares,
		// so equal instances hash alike.
		var result = code.hashCode()

		result = 31 * result + title.hashCode()

		result = 31 * result + description.hashCode()

		return result
	}

	override fun toString(): String {
		return StringLookup.a(52666) + code + StringLookup.a(52667) + title + StringLookup.a(52668) + description +
			StringLookup.a(52669)
	}
}
