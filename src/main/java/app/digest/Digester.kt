package app.digest

import java.security.MessageDigest

/**
 * A running [Hashing] digest that is fed in parts and read once at the end.
 */
class Digester {
    /** Where the digest stands: nothing fed yet, being fed, or read. */
    enum class DigestState { IDLE, UPDATING, FINISHED }

    private val digest: MessageDigest = MessageDigest.getInstance(Hashing.ALGORITHM)

    var state: DigestState = DigestState.IDLE
        private set

    /** Feeds all of [bytes]. */
    fun update(bytes: ByteArray) {
        digest.update(bytes)
        state = DigestState.UPDATING
    }

    /** Feeds the first [length] of [bytes]. */
    fun updateRange(bytes: ByteArray, length: Int) {
        digest.update(bytes, 0, length)
        state = DigestState.UPDATING
    }

    /** Returns the digest of everything fed and resets the running digest. */
    fun finish(): ByteArray {
        state = DigestState.FINISHED
        return digest.digest()
    }
}
