package app.auth.network

/**
 * The failures of the secure transport when a key or the session it needs is not there.
 */
object Errors {
    /** No session to encrypt a value for. */
    fun sessionUnavailable(): IllegalStateException = IllegalStateException()

    /** No private key to sign a request with. */
    fun missingSigningKey(): IllegalStateException = IllegalStateException()

    /** No public key to verify a response with. */
    fun missingVerificationKey(): IllegalStateException = IllegalStateException()
}
