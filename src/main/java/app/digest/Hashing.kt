package app.digest

import java.security.MessageDigest

/**
 * The one hash the app uses for payload digests and certificate pins: SHA-256.
 */
object Hashing {
    internal const val ALGORITHM = "SHA-256"

    /** Returns the SHA-256 digest of [bytes]. */
    fun digest(bytes: ByteArray): ByteArray = MessageDigest.getInstance(ALGORITHM).digest(bytes)
}
