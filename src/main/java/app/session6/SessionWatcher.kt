/*
 * Periodically takes the first value of a fresh flow from flowFactory when the active session is
 * stale but the user has interacted since it was stamped. restart cancels any earlier job and
 * launches a new loop in GlobalScope every 15 seconds, and stop cancels it. Nothing runs until
 * restart is called.
 */
package app.session6

import app.flow5.launchRepeating
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull

class SessionWatcher(
    private val interactionTracker: InteractionTracker,
    private val sessionRepository: SessionRepository,
    private val nowProvider: () -> LocalDateTime = { LocalDateTime.now(ZoneOffset.UTC) },
    private val flowFactory: () -> Flow<Any?>,
    private val enabled: Boolean = true
) {
    companion object WatcherTimeouts {
        val delayMillis: Long
            get() = 15_000L

        val refreshSeconds: Long
            get() = 60L
    }

    private var job: Job? = null

    // Both conditions must hold: the session timestamp is more than 60 seconds old, and the last
    // user interaction came after it. With now at 12:02:00 and a timestamp of 12:00:30, the window
    // starts at 12:01:00, so the session qualifies only if the user interacted after 12:00:30.
    private val isSessionExpired: Boolean
        get() {
            val timestamp = sessionRepository.getActiveUserSession()?.timestamp
            if (timestamp == null) return false

            val windowStart = nowProvider().minusSeconds(refreshSeconds)
            return windowStart.isAfter(timestamp) && interactionTracker.lastUserInteraction.isAfter(timestamp)
        }

    private fun launchExpiryCheck(): Job {
        return GlobalScope.launchRepeating(Dispatchers.Default, delayMillis, enabled) {
            if (isSessionExpired) {
                // The empty catch drops errors from the flow. firstOrNull stops after one element
                // or returns null on an empty flow, so each tick collects at most one value.
                flowFactory().catch { }.firstOrNull()
            }
        }
    }

    fun restart(): Job {
        job?.cancel()
        val created = launchExpiryCheck().also { job = it }
        return created
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
