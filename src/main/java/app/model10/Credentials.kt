/*
 * Serializable pair of email and access code, both non-null strings.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class Credentials( val email: String, val accesscode: String )
