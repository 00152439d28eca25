package app.finance

import app.strings.StringLookup
import kotlinx.serialization.Serializable

/**
 * A code that is either one of two predefined values or a custom one.
 */
@Serializable public sealed class Code private constructor(open val code: String) {
	@Serializable public object Primary: Code(StringLookup[52224]) {
		override fun equals(other: Any?): Boolean
		{
			if (this === other)
				return true
			if (other !is Primary)
				return false
			return true
		}

		/**
		 * Any constant works here: Primary is a singleton, so only that one instance can be equal
		 * to it.
		 */
		override fun hashCode(): Int
			= -1583427068

		override fun toString()
			= StringLookup[52225]
	}

	@Serializable public object Secondary: Code(StringLookup[52172]) {
		override fun equals(other: Any?): Boolean
		{
			if (this === other)
				return true
			if (other !is Secondary)
				return false
			return true
		}

		override fun hashCode(): Int
			= -1583425737

		override fun toString()
			= StringLookup[52173]
	}

	public class CustomCode(private val code3: String): Code(code3) {
		override val code: String get() = this.code3

		override fun equals(other: Any?): Boolean
		{
			if (this === other)
				return true
			// A CustomCode never equals Primary or Secondary, even if its string matches theirs,
			// because the type decides.
			if (other !is CustomCode)
				return false
			if (this.code3 != other.code3)
				return false
			return true
		}

		override fun hashCode(): Int
			= this.code3.hashCode()

		override fun toString(): String
			= StringLookup[52189] + this.code3 + StringLookup[52190]
	}

	/**
	 * Unrecognised strings become a new CustomCode on each call, so compare results with equals,
	 * not identity.
	 */
	public companion object {
		/** Converts a [String] code to its corresponding [Code]. */
		public fun fromCode(s: String): Code
			= if (s == StringLookup[52211]) Primary else if (s == StringLookup[52212]) Secondary else CustomCode(s)

		/** [fromCode] under the name most hosts call. */
		public fun of(s: String): Code = fromCode(s)

		/** [fromCode] under the name the flow and payee hosts call. */
		public fun fromValue(s: String): Code = fromCode(s)
	}
}
