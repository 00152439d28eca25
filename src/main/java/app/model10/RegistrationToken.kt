/*
 * Wraps one registration token as a serializable value whose toString places it between two
 * looked-up strings.
 */
package app.model10

import app.strings.StringLookup
import kotlinx.serialization.Serializable

@Serializable
data class RegistrationToken(
	// The registration token.
	val registrationToken: String
) {
	override fun toString(): String = StringLookup.lookup(11554) + registrationToken +
		StringLookup.lookup(11555)
}
