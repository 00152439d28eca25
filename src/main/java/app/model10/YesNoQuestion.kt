package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class YesNoQuestion(
	// The question to be answered with Yes or No.
	val question: Question,

	// The label for the Yes option.
	val yesLabel: String,

	// The label for the No option.
	val noLabel: String
) {
	/**
	 * Fixed-id StringLookup pieces frame each field; question contributes through its own
	 * toString.
	 */
	override fun toString(): String = StringLookup.lookup(40461) + question +
		StringLookup.lookup(40462) + yesLabel +
		StringLookup.lookup(40463) + noLabel +
		StringLookup.lookup(40464)
}
