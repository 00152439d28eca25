/*
 * Runs a repeating background check that force-closes the active user session once its timestamp
 * is older than the timeout. Nothing runs until restart is called; restart cancels any earlier job
 * before launching a new one, and stop cancels and forgets it. The loop runs in GlobalScope, so it
 * keeps going until stopped.
 */
package app.session6

import app.domain2.DebugFeature
import app.domain2.FeatureRegistry
import app.flow5.launchRepeating
import java.time.LocalDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job

/**
 * Periodically checks whether the active user session has expired and closes it if needed.
 */
class SessionMonitor(
    private val sessionRepository: SessionRepository,
    private val nowProvider: () -> LocalDateTime = { LocalDateTime.now(ZoneOffset.UTC) },
    private val enabled: Boolean = true
) {
    private var job: Job? = null

    // The deadline is now minus timeoutSeconds. With 300 seconds and now at 12:10:00 the deadline
    // is 12:05:00, so a timestamp of 12:04:59 is expired while exactly 12:05:00 is not. No active
    // session means not expired.
    private val isSessionExpired: Boolean
        get() {
            val timestamp = sessionRepository.getActiveUserSession()?.timestamp
            if (timestamp == null) return false
            val deadline = nowProvider().minusSeconds(timeoutSeconds)
            return deadline.isAfter(timestamp)
        }

    private fun launchExpiryCheck(): Job {
        return GlobalScope.launchRepeating(Dispatchers.Default, delayMillis, enabled) {
            if (isSessionExpired) {
                sessionRepository.forceCloseUserSession()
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

    // Both values are getters, so the debug flag is read on each access: timeoutSeconds at every
    // check, delayMillis only when restart launches a loop.
    companion object MonitorTimeouts {
        val delayMillis: Long
            get() =
                if (FeatureRegistry.evaluate(DebugFeature.SHORT_SESSION_TIMEOUT)) 2_000L else 15_000L

        val timeoutSeconds: Long
            get() =
                if (FeatureRegistry.evaluate(DebugFeature.SHORT_SESSION_TIMEOUT)) 10L else 300L
    }
}
