package app.session4

import biometric.signing.RsaKeyHolder

/**
 * Holds the current session's key: request encryption reads it through [loadSession], response
 * verification through [provideKey].
 */
object SessionRepository : Callback {
    /** This object, as callers reach it. */
    val instance: SessionRepository get() = this

    @Volatile
    private var sessionKey: RsaKeyHolder? = null

    /** Stores the key of a newly opened session, or clears it with null. */
    fun saveSession(key: RsaKeyHolder?) {
        sessionKey = key
    }

    /** The current session's key, or null when no session is open. */
    suspend fun loadSession(): RsaKeyHolder? = sessionKey

    override suspend fun provideKey(): RsaKeyHolder? = loadSession()
}
