package credential

/**
 * A store that holds the secret of the device's session.
 */
interface Credential {
    /** The stored secret. */
    fun secret(): String
}
