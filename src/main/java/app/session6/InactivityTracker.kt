package app.session6

import app.domain2.DebugFeature
import app.domain2.FeatureRegistry
import java.time.LocalDateTime
import java.time.ZoneOffset

/**
 * Tracks inactivity since the last recorded activity and closes the active
 * user session once the timeout has elapsed.
 */
class InactivityTracker(
    private val sessionRepository: SessionRepository,
    private val nowProvider: () -> LocalDateTime = { LocalDateTime.now(ZoneOffset.UTC) }
) {
    companion object TrackerTimeouts {
        val timeoutSeconds: Long
            get() = if (FeatureRegistry.evaluate(DebugFeature.SHORT_SESSION_TIMEOUT)) 10 else 300
    }
    private var lastActivity: LocalDateTime? = null

    /** Records activity now. */
    fun touch() {
        // Taken from nowProvider, the same clock isExpired compares against.
        lastActivity = nowProvider()
    }

    /** True when there is an active session and the timeout elapsed since the last touch. */
    fun isExpired(): Boolean {
        val activity = lastActivity ?: return false
        // Without an active session nothing can expire, even after a touch.
        if (sessionRepository.getActiveUserSession() == null) return false

        val limit = nowProvider().minusSeconds(timeoutSeconds)
        // The comparison is strict, so exactly timeoutSeconds after the touch is not yet expired.
        // With 300 s, a 12:00:00 touch expires after 12:05:00.
        return limit > activity
    }

    /** Clears any recorded activity. */
    fun clear() {
        lastActivity = null
    }

    /**
     * Closes the user session and clears the recorded activity when inactivity expired.
     */
    fun expireIfIdle() {
        if (isExpired()) {
            sessionRepository.forceCloseUserSession()
            // Dropping the activity makes isExpired return false until the next touch.
            clear()
        }
    }
}
