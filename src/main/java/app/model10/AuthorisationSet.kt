/*
 * Serializable holder for three authorisation lists; each list may be absent and defaults to null
 * when omitted.
 */
package app.model10

import kotlinx.serialization.Serializable

@Serializable
data class AuthorisationSet(
    val groupAuthorisation: List<Authorisation>? = null,
    val individualAuthorisation: List<Authorisation>? = null,
    val otherAuthorisation: List<Authorisation>? = null
)
