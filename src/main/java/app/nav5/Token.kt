/*
 * Wraps one string as the token carried by TokenDestination.
 */
package app.nav5

data class Token(val value: String)
