/*
 * Holds a session alias, label, nonce and a random 16-character hex token, and reads the
 * credential's secret on each access.
 */
package auth.session

import biometric.signing.HexUtils
import credential.Credential

data class Session(
    val alias: String,
    private var currentToken: String,
    var label: String?,
    var nonce: String?,
    private val credential: Credential
) {
    val token: String
        get() = currentToken

    val credentialSecret: String
        get() = credential.secret()

    /**
     * Changing currentToken alters this data class's equals and hashCode, which breaks lookups
     * where the Session is a map key.
     */
    fun regenerateToken() {
        currentToken = HexUtils.randomHex(16)
    }

    companion object FACTORY {
        fun create(credential: Credential, alias: String): Session {
            return Session(
                alias = alias,
                currentToken = HexUtils.randomHex(16),
                label = null,
                nonce = null,
                credential = credential
            )
        }
    }
}
